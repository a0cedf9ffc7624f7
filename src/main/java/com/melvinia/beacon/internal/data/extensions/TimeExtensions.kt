package com.melvinia.beacon.internal.data.extensions

import android.text.format.DateUtils
import java.time.Instant

/** How long ago an API time (ISO-8601) was, e.g. "5 minutes ago"; [justNow] under a minute. */
fun String.relativeTime(justNow: String): String {
    val time = Instant.parse(this).toEpochMilli()
    val now = System.currentTimeMillis()
    return if (now - time < DateUtils.MINUTE_IN_MILLIS) justNow
    else DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString()
}
