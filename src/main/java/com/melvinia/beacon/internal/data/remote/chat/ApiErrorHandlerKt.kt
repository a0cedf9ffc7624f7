/*
 * Unwraps a Retrofit response into its body, throwing ChatApiThrowable from ApiErrorHandler when
 * the call failed or a non-204 success has no body; a 204 returns Unit cast to T.
 */
@file:JvmName("ApiErrorHandlerKt")

package com.melvinia.beacon.internal.data.remote.chat

import retrofit2.Response

@Throws(ChatApiThrowable::class)
internal fun <T> Response<T>.getOrThrow(): T {
    with(raw()) {
        if (!isSuccessful) {
            throw ChatApiThrowable(ApiErrorHandler.parseError(this@getOrThrow))
        } else 
            return if (code == 204) {
                Unit as T
            } else this@getOrThrow.body()
                ?: throw ChatApiThrowable(ApiErrorHandler.parseError(this@getOrThrow))

    }
}
