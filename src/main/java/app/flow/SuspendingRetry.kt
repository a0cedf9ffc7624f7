/*
 * Runs block once and hands any thrown Exception to onError instead of propagating it.
 */
package app.flow

suspend fun suspendingRetry(
    block: suspend () -> Unit,
    onError: (Exception) -> Unit
) {
    try {
        block()
    } catch (exc: Exception) {
        onError(exc)
    }
}
