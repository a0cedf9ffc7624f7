@file:JvmName("NameFormatKt")

package com.melvinia.beacon.internal.presentation.extensions

/** Fills "{{ name }}" in a text, e.g. "Connected to {{ name }}" with "Ana": "Connected to Ana". */
fun String.formatName(name: String): String = replace("{{ name }}", name)

/** A text that may be missing, with "{{ name }}" filled. */
@JvmName("formatNameOrNull")
fun String?.formatName(name: String): String? = this?.formatName(name)
