package com.melvinia.beacon.internal.presentation.extensions

import android.text.Html
import android.text.Spanned
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** An API time (ISO-8601) as a conversation's title, e.g. "Dec 16, 2026". */
fun String.formatForConversationTitle(): String =
    DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())
        .format(Instant.parse(this).atZone(ZoneId.systemDefault()))

/** An API time (ISO-8601) as a thread's date and time, e.g. "Dec 16, 2026 10:04". */
fun String.formatForThread(): String =
    DateTimeFormatter.ofPattern("MMM d, yyyy HH:mm", Locale.getDefault())
        .format(Instant.parse(this).atZone(ZoneId.systemDefault()))

fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
