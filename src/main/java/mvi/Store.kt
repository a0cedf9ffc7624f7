package mvi

/**
 * A screen part's state holder: it takes actions, and renders its state and one-off events on the
 * host attached to it (one at a time; a new host replaces the old one).
 */
abstract class Store {
    private var host: ControllerHost<Any, Any>? = null

    protected abstract val currentState: Any

    abstract fun dispatch(action: Any)

    @Suppress("UNCHECKED_CAST")
    fun attach(host: ControllerHost<*, *>) {
        this.host = host as ControllerHost<Any, Any>
        host.render(currentState)
    }

    protected fun render() {
        host?.render(currentState)
    }

    protected fun emit(event: Any) {
        host?.onEvent(event)
    }
}

/** What a store renders on: its states and its one-off events. */
interface ControllerHost<S, E> {
    val store: Store

    fun render(state: S)

    fun onEvent(event: E)
}
