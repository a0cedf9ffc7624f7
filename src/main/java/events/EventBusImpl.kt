package events

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import state.ViewState
import viewmodel.PendingEvent

/**
 * The bus of a screen without a view model: neither stream ever emits.
 */
class EventBusImpl : EventBus {
    override val state: LiveData<out ViewState> = MutableLiveData()
    override val events: LiveData<PendingEvent> = MutableLiveData()
}
