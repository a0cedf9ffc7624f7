package com.melvinia.beacon.internal.presentation.extensions

import android.graphics.Color
import android.view.View
import android.widget.TextView

/** The colour a "#rrggbb" or "#aarrggbb" string names; IllegalArgumentException if none. */
fun String.parseColor(): Int = Color.parseColor(this)

/** Shows the preview text of an article row, or hides the view when there is none. */
fun String?.bindPreviewText(textView: TextView) {
    textView.text = this
    textView.visibility = if (isNullOrBlank()) View.GONE else View.VISIBLE
}
