/*
 * Plays the same role as the presence listener, but for the private channel. Received events go to
 * the RealtimeEventHandler, and authentication failures raise an authError flag that PusherService
 * checks and resets.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import com.melvinia.beacon.internal.data.realtime.RealtimeEventHandler
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.channel.PusherEvent
import logging.LoggerHolder

internal class PusherPrivateChannelEventListener(
    private val realtimeEventHandler: RealtimeEventHandler
) : PrivateChannelEventListener {
    var authError = false

    override fun onEvent(event: PusherEvent?) {
        if (event != null) {
            LoggerHolder.debug("${event.getEventName()} was received on ${event.getChannelName()}")
            realtimeEventHandler.handle(event.getEventName(), event.getData())
            authError = false
        }
    }

    override fun onSubscriptionSucceeded(channelName: String) {
        LoggerHolder.debug("private onSubscriptionSucceeded $channelName")
    }

    override fun onAuthenticationFailure(message: String, e: Exception) {
        LoggerHolder.error("private onAuthenticationFailure $message")
        // Only a later delivered event or PusherService's reset clears this flag, because a
        // successful subscription alone leaves it untouched.
        authError = true
    }
}
