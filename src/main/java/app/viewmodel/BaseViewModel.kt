package app.viewmodel

import action.ViewAction
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.mvi.ViewEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import state.ViewState
import viewmodel.PendingEvent

/**
 * The base of every help-desk screen's view model. The screen dispatches actions; each one reaches
 * handleEvent together with the current state. The model answers with states, kept in stateData
 * and given again to each new observer, and with one-off events, each delivered once.
 *
 * The screen's activity adds the model as an observer of its lifecycle, so a model can act on
 * onStart, onResume and the other callbacks.
 *
 * With a SavedStateHandle the state is kept in it, so it outlives the process; such a state must be
 * Parcelable.
 */
abstract class BaseViewModel<A : ViewAction, S : ViewState> @JvmOverloads constructor(
    savedState: SavedStateHandle? = null
) : ViewModel(), DefaultLifecycleObserver {

    /** The latest state; empty until the model sets one. */
    @JvmField
    val stateData: MutableLiveData<S> = savedState?.getLiveData(STATE_KEY) ?: MutableLiveData()

    private val eventData = MutableLiveData<PendingEvent>()

    /** The one-off events; an observer acts only on those still pending. */
    val events: LiveData<PendingEvent> get() = eventData

    /** Runs the model's coroutines on the main thread; cancelled when the model is cleared. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val mainHandler = Handler(Looper.getMainLooper())

    /** The latest state, or the initial one while none has been set. */
    val currentState: S
        get() = stateData.value ?: getInitialState()

    /** The state before any has been set; IdleState unless the model names its own. */
    @Suppress("UNCHECKED_CAST")
    open fun getInitialState(): S = IdleState as S

    /** The name the screen goes by. */
    open fun getScreenName(): String = javaClass.simpleName

    fun dispatch(action: A) {
        handleEvent(action, currentState)
    }

    /** Does what the action asks; state is the current state when it was dispatched. */
    abstract fun handleEvent(action: A, state: S)

    /** Coroutines may set a state from another thread; it is set on the main thread, in order. */
    fun setState(state: S) {
        onMainThread { stateData.value = state }
    }

    fun sendEvent(event: ViewEvent) {
        onMainThread { eventData.value = PendingEvent(event) }
    }

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    override fun onCleared() {
        scope.cancel()
    }

    companion object {
        const val STATE_KEY = "state"
    }
}
