/*
 * Turns a caught exception into a state sent to the sink. Kind 1 sends StateLoading with 0, and
 * every other kind sends StateError.
 */
package app.flow

import app.state.StateError
import app.state.StateLoading

class ErrorHandler(
    private val sink: StateSink,
    private val kind: Int
) : (Exception) -> Unit {
    // kind picks which of the merged callbacks runs
    override fun invoke(exc: Exception) {
        when (kind) {
            0 -> {
                sink.send(StateError(exc))
            }
            1 -> {
                sink.send(StateLoading(exc, 0))
            }
            else -> {
                sink.send(StateError(exc))
            }
        }
    }
}
