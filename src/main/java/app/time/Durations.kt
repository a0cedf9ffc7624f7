package app.time

import kotlin.time.Duration

/**
 * kotlin.time.Duration's members for Java, which holds a Duration as its raw long and cannot name
 * Duration's own (mangled) members.
 */
object Durations {
    /** The duration's text, as Duration.toString gives it (e.g. "45s"). */
    @JvmStatic
    @JvmName("format")
    fun format(duration: Duration): String = duration.toString()
}
