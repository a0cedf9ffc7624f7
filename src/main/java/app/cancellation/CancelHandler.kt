package app.cancellation

import retrofit2.Call

class CancelHandler(
    val job: Call<*>,
    val kind: Int,
) : (Throwable?) -> Unit {
    /**
     * For kinds 0 to 2 a throwing cancel propagates; other kinds swallow it.
     */
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> job.cancel()
            1 -> job.cancel()
            2 -> job.cancel()
            else -> {
                try {
                    job.cancel()
                } catch (ignored: Throwable) {
                    // swallow
                }
            }
        }
    }
}
