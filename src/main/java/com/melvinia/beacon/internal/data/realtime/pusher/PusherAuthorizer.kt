/*
 * Supplies Pusher with auth tokens for private and presence channel subscriptions by calling the
 * backend through the blocking use case's API client. Pusher calls authorize while subscribing.
 * Every failure becomes an AuthorizationFailureException, and the failing channel name is recorded
 * first. PusherService polls hasAuthErrorOccurred to decide whether to resubscribe, and clears the
 * record with resetAuthErrorFlags on disconnect.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import outcome.AuthFailure
import outcome.AuthSuccess
import auth.RealtimeAuthBlockingUseCase
import com.pusher.client.AuthorizationFailureException
import com.pusher.client.Authorizer
import java.util.ArrayList
import logging.LoggerHolder
import outcome.AuthResult

internal class PusherAuthorizer(
    private val realtimeAuthBlockingUseCase: RealtimeAuthBlockingUseCase
) : Authorizer {
    // Channels whose authorization failed since the last reset.
    private val authErrors = ArrayList<String>()

    @Throws(AuthorizationFailureException::class)
    override fun authorize(channelName: String?, socketId: String?): String {
        // Inputs are checked before any network call, so an empty or null channel name or socket
        // id fails without contacting the API.
        val result: AuthResult = if (channelName.isNullOrEmpty()) {
            AuthFailure("Pusher Auth API not called: \"channelName\" is empty/null")
        } else if (socketId.isNullOrEmpty()) {
            AuthFailure("Pusher Auth API not called: \"socketId\" is empty/null")
        } else {
            try {
                AuthSuccess(
                    RealtimeAuthBlockingUseCase.extractAuthToken(
                        realtimeAuthBlockingUseCase.apiClient.pusherAuth(socketId, channelName)
                    )
                )
            } catch (e: Throwable) {
                // Any throwable from the request or from token extraction is turned into a failure
                // that carries its message, so it never escapes in another form.
                AuthFailure("Failed to retrieve Authentication token from Contoso API: ${e.message}")
            }
        }
        return when (result) {
            is AuthSuccess -> result.token
            is AuthFailure -> {
                addAuthErrorFlagIfNeeded(channelName)
                throw AuthorizationFailureException(result.message)
            }
        }
    }

    /**
     * A null or empty channel name is never recorded. A failure caused by a missing channel name
     * therefore leaves hasAuthErrorOccurred false.
     */
    private fun addAuthErrorFlagIfNeeded(channelName: String?) {
        if (!channelName.isNullOrEmpty()) {
            LoggerHolder.info("failed to get authToken for $channelName")
            authErrors.add(channelName)
        }
    }

    fun hasAuthErrorOccurred(): Boolean = authErrors.isNotEmpty()

    fun resetAuthErrorFlags() = authErrors.clear()
}
