package observers

import androidx.lifecycle.Observer

/**
 * Passes each value a LiveData emits to [function].
 */
class FunctionObserver<T>(private val function: (T) -> Any?) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
