package viewmodel

import app.mvi.ViewEvent

/**
 * Wraps a one-off event in BaseViewModel.events. LiveData hands its value again to every observer
 * that starts observing (a recreated activity), so the event is given out once: reading content
 * clears pending.
 */
class PendingEvent(private val event: ViewEvent) {
    var pending: Boolean = true
        private set

    val content: ViewEvent
        get() {
            pending = false
            return event
        }
}
