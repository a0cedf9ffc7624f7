/*
 * Joins any arguments with single spaces and writes them at debug, info, warning or error level.
 * The log-prefixed names forward to the plain ones.
 */
package logging

import android.util.Log

/** The help-desk SDK's log facade over android.util.Log; every line carries the tag "Beacon". */
object Logger2 {
    private const val TAG = "Beacon"

    @JvmStatic
    fun debug(vararg args: Any?) {
        // A null argument appears as the text null, since joinToString uses each element's string
        // form.
        Log.d(TAG, args.joinToString(" "))
    }

    @JvmStatic
    fun info(vararg args: Any?) {
        Log.i(TAG, args.joinToString(" "))
    }

    @JvmStatic
    fun logWarning(vararg args: Any?) {
        Log.w(TAG, args.joinToString(" "))
    }

    @JvmStatic
    fun logDebug(vararg args: Any?) = debug(*args)

    @JvmStatic
    fun logInfo(vararg args: Any?) = info(*args)

    @JvmStatic
    fun logError(vararg args: Any?) = error(*args)

    @JvmStatic
    fun error(vararg args: Any?) {
        Log.e(TAG, args.joinToString(" "))
    }

    @JvmStatic
    fun logInvalidEmail(vararg args: Any?) {
        // The label comes first, so logInvalidEmail("a") logs "Invalid email a" at warning level.
        logWarning("Invalid email", *args)
    }
}
