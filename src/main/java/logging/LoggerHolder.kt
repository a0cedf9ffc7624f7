/*
 * Single-message shortcuts that give several names to each Logger2 level. A null or omitted
 * message logs as an empty line rather than the text null, because of orEmpty.
 */
package logging

/** Short names for [Logger2]'s levels, and the logger itself as [logger]. */
object LoggerHolder {
    @JvmField
    val logger = Logger2

    fun d(message: String? = null) = Logger2.debug(message.orEmpty())

    fun debug(message: String? = null) = Logger2.debug(message.orEmpty())

    fun log(message: String? = null) = Logger2.debug(message.orEmpty())

    fun i(message: String? = null) = Logger2.info(message.orEmpty())

    fun info(message: String? = null) = Logger2.info(message.orEmpty())

    /**
     * Goes through logWarning, so the message reaches Log.w with the shared tag.
     */
    fun warn(message: String? = null) = Logger2.logWarning(message.orEmpty())

    fun e(message: String? = null) = Logger2.error(message.orEmpty())

    fun error(message: String? = null) = Logger2.error(message.orEmpty())
}
