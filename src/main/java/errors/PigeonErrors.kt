package errors

/** An error the plugin reports to the Dart side with its own code and details. */
class FlutterError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()

/** The error reply of a host call: [code, message, details]. */
fun wrapError(exception: Throwable): List<Any?> = if (exception is FlutterError) {
    listOf(exception.code, exception.message, exception.details)
} else {
    listOf(
        exception.javaClass.simpleName,
        exception.message,
        "Cause: " + exception.cause + ", Stacktrace: " + exception.stackTraceToString()
    )
}
