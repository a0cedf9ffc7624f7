package com.melvinia.beacon.internal.core.model

/**
 * A dotted version such as "5.2.0", compared part by part as numbers ("5.10.0" is newer than
 * "5.9.1"); a missing part counts as 0. [compareTo] gives -1, 0 or 1.
 */
data class SdkVersion(val value: String) : Comparable<SdkVersion> {

    override fun compareTo(other: SdkVersion): Int {
        val mine = parts()
        val theirs = other.parts()
        for (i in 0 until maxOf(mine.size, theirs.size)) {
            val order = mine.getOrElse(i) { 0 }.compareTo(theirs.getOrElse(i) { 0 })
            if (order != 0) return order
        }
        return 0
    }

    private fun parts(): List<Int> = value.split('.').map { it.trim().toIntOrNull() ?: 0 }

    companion object {
        /** The version of an install that stored none: older than every release. */
        val DEFAULT = SdkVersion("0.0.0")
    }
}
