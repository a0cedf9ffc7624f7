package events

import androidx.lifecycle.LiveData
import state.ViewState
import viewmodel.PendingEvent

/**
 * What a help-desk screen observes while it is alive: its view states, and its one-off events,
 * each wrapped as pending until read. The streams of app.viewmodel.BaseViewModel have these
 * shapes (stateData, events).
 */
interface EventBus {
    val state: LiveData<out ViewState>
    val events: LiveData<PendingEvent>
}
