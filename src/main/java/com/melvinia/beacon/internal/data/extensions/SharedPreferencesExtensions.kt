package com.melvinia.beacon.internal.data.extensions

import android.content.SharedPreferences

/** The stored string for [key], or [default] ("" unless given) when none is stored. */
@JvmOverloads
fun SharedPreferences.getStringOrEmpty(key: String, default: String = ""): String =
    getString(key, default) ?: default
