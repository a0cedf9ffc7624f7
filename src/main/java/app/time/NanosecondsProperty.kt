package app.time

import com.google.firebase.Timestamp
import kotlin.jvm.internal.PropertyReference1Impl

object NanosecondsProperty : PropertyReference1Impl(
    Timestamp::class.java, "nanoseconds", "getNanoseconds()I", 0
) {
    /**
     * receiver must be a non-null Timestamp or the cast throws; result boxes an Int.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as Timestamp).nanoseconds
}
