package viewmodel

import app.mvi.ViewEvent

/** Receives the one-off events of a view model, each once (see PendingEvent). */
fun interface EventObserver {
    fun onEvent(event: ViewEvent)
}
