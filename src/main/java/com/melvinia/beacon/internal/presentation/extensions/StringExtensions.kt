package com.melvinia.beacon.internal.presentation.extensions

import android.graphics.Color

/** The colour a "#rrggbb" or "#aarrggbb" string names; IllegalArgumentException if none. */
fun String.parseColor(): Int = Color.parseColor(this)
