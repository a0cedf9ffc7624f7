package com.melvinia.beacon.internal.presentation.common.widget.stack

/** A card of the stack that may slide in when it is laid out. */
interface CardStackViewAnimatorHelper {
    fun shouldAnimate(): Boolean
}
