package app.cancellation

import app.result.ApiResult
import app.result.ResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

/**
 * Enqueues the call and suspends until ResultCallback resumes with its ApiResult; cancelling the
 * coroutine cancels the call.
 */
suspend fun <T : Any> Call<T>.awaitResult(): ApiResult<T> =
    suspendCancellableCoroutine { continuation ->
        enqueue(ResultCallback(continuation))
        continuation.invokeOnCancellation(CancelHandler(this, 0))
    }
