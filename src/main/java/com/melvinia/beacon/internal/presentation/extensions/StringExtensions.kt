package com.melvinia.beacon.internal.presentation.extensions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/** The colour a "#rrggbb" or "#aarrggbb" string names; IllegalArgumentException if none. */
fun String.parseColor(): Int = Color.parseColor(this)

/** Whether this mime type names a GIF. */
fun String?.isGif(): Boolean = this == "image/gif"

/** A chat message's plain text with its web links, email addresses and phone numbers made links. */
fun String?.linkifyWithoutFromHtml(): Spannable =
    SpannableString(this.orEmpty()).also { Linkify.addLinks(it, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS) }

/** Shows the preview text of an article row, or hides the view when there is none. */
fun String?.bindPreviewText(textView: TextView) {
    textView.text = this
    textView.visibility = if (isNullOrBlank()) View.GONE else View.VISIBLE
}

/** The text as HTML, paragraphs kept apart as in a message body. */
fun String?.fromHtml(): Spanned? = this?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

/** The text as HTML with block elements on single line breaks, as in a title. */
fun String?.fromHtmlCompact(): Spanned? = this?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }

/** Whether this mime type names an image, e.g. "image/png". */
fun String.isImage(): Boolean = startsWith("image/")
