package com.melvinia.beacon.internal.data.extensions

import android.util.Patterns

/** True when the text is an email address such as "jo@example.com". */
fun CharSequence?.isValidEmail(): Boolean =
    this != null && Patterns.EMAIL_ADDRESS.matcher(this).matches()
