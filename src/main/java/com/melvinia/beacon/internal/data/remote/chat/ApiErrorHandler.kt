/*
 * Turns an HTTP response into an ErrorApi. The error body is parsed with a Moshi adapter and
 * returned when isValid() accepts it. Otherwise, including when parsing throws, the raw status
 * code and message are used. A null response gives a fixed status-0 unknown error.
 */
package com.melvinia.beacon.internal.data.remote.chat

import logging.LoggerHolder
import app.storage.MoshiFactory
import retrofit2.Response

internal object ApiErrorHandler {

    private val unknownErrorApi = ErrorApi(
        status = 0,
        title = "Unknown error"
    )

    private val invalidErrorApi = ErrorApi(
        status = 0,
        title = null
    )

    private val parser = MoshiFactory.adapterFor(ErrorApi::class.java)

    fun parseError(response: Response<*>?): ErrorApi {
        if (response != null)
            try {
                // A missing error body is parsed as an empty JSON object, and a null parse result
                // goes through the same isValid() check.
                val parsedError =
                    parser.fromJson(response.errorBody()?.string() ?: "{}") ?: invalidErrorApi

                if (parsedError.isValid()) {
                    return parsedError
                }
            } catch (e: Exception) {
                LoggerHolder.e()
            }
        else
            return unknownErrorApi

        // Fall back to the status line of the raw HTTP response
        return ErrorApi(
            status = response.raw().code,
            title = response.raw().message
        )
    }
}
