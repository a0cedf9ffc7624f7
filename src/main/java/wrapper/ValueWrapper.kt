package wrapper

/**
 * One value a LiveData hands out. LiveData gives its last value again to each new observer (a
 * recreated screen), so the value is taken once: later reads get null.
 */
class ValueWrapper(private val value: Any?) {
    private var taken = false

    fun getContentIfNotHandled(): Any? {
        if (taken) return null
        taken = true
        return value
    }
}
