/*
 * Wraps a parsed ErrorApi as a throwable so callers can branch on its HTTP status through
 * predicates. Status 0, which ApiErrorHandler gives a null response, counts as unknown.
 */
package com.melvinia.beacon.internal.data.remote.chat

internal class ChatApiThrowable(
    val error: ErrorApi
) : Throwable() {

    fun isBadRequest() = error.status == 400
    fun isUnauthorized() = error.status == 401
    fun isForbidden() = error.status == 403
    fun isMissing() = error.status == 404
    fun isConflict() = error.status == 409
    fun isUnprocessableEntityError() = error.status == 422
    fun isTooManyRequests() = error.status == 429
    fun isServer() = error.status == 500
    fun isUnknown() = error.status == 0

    override fun toString(): String {
        return "##### $error #####"
    }
}
