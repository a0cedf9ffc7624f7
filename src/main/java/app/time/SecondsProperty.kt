package app.time

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

object SecondsProperty : PropertyReference1Impl(
    Timestamp::class.java, "seconds", "getSeconds()J", 0
) {
    /**
     * receiver must be a non-null Timestamp or the cast throws; result boxes a Long.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as Timestamp).seconds
}
