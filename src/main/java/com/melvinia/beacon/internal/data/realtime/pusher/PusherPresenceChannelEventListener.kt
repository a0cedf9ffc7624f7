/*
 * Forwards every event received on the presence channel to the shared RealtimeEventHandler. It
 * also exposes an authError flag that PusherService reads to decide whether to resubscribe, and
 * resets on disconnect.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import com.melvinia.beacon.internal.data.realtime.RealtimeEventHandler
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.User
import logging.LoggerHolder

internal class PusherPresenceChannelEventListener(
    private val realtimeEventHandler: RealtimeEventHandler
) : PresenceChannelEventListener {
    /**
     * Set to true by onAuthenticationFailure. It is cleared by the next delivered event or by
     * PusherService, but not by onSubscriptionSucceeded.
     */
    var authError = false

    override fun onEvent(event: PusherEvent?) {
        if (event != null) {
            LoggerHolder.debug("${event.getEventName()} was received on ${event.getChannelName()}")
            realtimeEventHandler.handle(event.getEventName(), event.getData())
            // A delivered event shows that the channel is receiving events again, so an earlier
            // failure flag is cleared here.
            authError = false
        }
    }

    override fun onSubscriptionSucceeded(channelName: String) {
        LoggerHolder.debug("Presence onSubscriptionSucceeded $channelName")
    }

    override fun userSubscribed(channelName: String?, user: User?) {
        // Not used
    }

    override fun onAuthenticationFailure(message: String, e: Exception) {
        LoggerHolder.error("Presence onAuthenticationFailure $message")
        authError = true
    }

    override fun onUsersInformationReceived(channelName: String?, users: Set<User?>?) {
        // Not used
    }

    override fun userUnsubscribed(channelName: String?, user: User?) {
        // Not used
    }
}
