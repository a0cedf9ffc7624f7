/*
 * Cancels the wrapped Retrofit call whenever invoked and ignores the cause. Only kinds other than
 * 0, 1 and 2 catch and drop exceptions thrown by cancel.
 */
package app.cancellation

import retrofit2.Call

class CancelHandler(
    val call: Call<*>,
    val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> call.cancel()
            1 -> call.cancel()
            2 -> call.cancel()
            else -> {
                try {
                    call.cancel()
                } catch (ignored: Throwable) {
                    // swallow
                }
            }
        }
    }
}
