/*
 * Owns the Pusher connection for a chat. connect() registers a listener for all connection states,
 * and each transition to CONNECTED loads the cached chat envelope on a background coroutine and
 * subscribes to its presence and private channels. The channel names stored from that envelope are
 * shared by the readiness check and by typing notifications. disconnect() clears those names along
 * with all auth failure flags. refreshConnectionIfNeeded recovers after any recorded authorization
 * failure.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import app.chat.ChatDataSource
import app.storage.MoshiFactory
import app.data.FetchPolicy
import attachments.ClickThrottle
import com.melvinia.beacon.internal.data.realtime.EventType
import com.melvinia.beacon.internal.data.realtime.RealTimeEventUserWrapper
import com.melvinia.beacon.internal.data.realtime.RealTimeEventWithUserApiWrapper
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import logging.LoggerHolder
import codec.BeaconHttpClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PusherService(
    private val chatRepository: ChatDataSource,
    private val presenceListener: PusherPresenceChannelEventListener,
    private val privateListener: PusherPrivateChannelEventListener,
    private val pusherAuthorizer: PusherAuthorizer,
    private val pusher: Pusher,
    parser: BeaconHttpClient,
    ioContext: CoroutineContext = Dispatchers.IO,
    job: Job = Job(),
    private val triggerThrottler: ClickThrottle = ClickThrottle(100L)
) {
    private val realTimeUserParser = MoshiFactory.adapterFor(RealTimeEventWithUserApiWrapper::class.java)
    private val logExceptionHandler = PusherServiceExceptionHandler()
    /**
     * Coroutines launched here run on ioContext under the given job, and their uncaught exceptions
     * are handed to PusherServiceExceptionHandler for logging.
     */
    private val backgroundScope = CoroutineScope(ioContext + logExceptionHandler + job)

    /**
     * An empty name means no channel is known yet. The name is set from the cached envelope after
     * connecting and cleared by disconnect.
     */
    internal var presenceChannelName = ""
    private var privateChannelName = ""

    /**
     * These event names are bound to privateListener when subscribing, and presenceChatEvents
     * below does the same for presenceListener.
     */
    private val privateChatEvents = arrayOf(
        EventType.MESSAGE_ADDED.toString(),
        EventType.MESSAGE_UPDATED.toString(),
        EventType.EVENT_ADDED.toString(),
        EventType.CHAT_ENDED.toString(),
        EventType.CHAT_ENDED_INACTIVE.toString(),
        EventType.CUSTOMER_INACTIVE.toString()
    )
    private val presenceChatEvents = arrayOf(
        EventType.AGENT_JOINED.toString(),
        EventType.USER_TYPING.toString(),
        EventType.USER_STOPPED_TYPING.toString(),
    )

    private val connectionEventListener = object : ConnectionEventListener {
        override fun onConnectionStateChange(connectionStateChange: ConnectionStateChange) {
            LoggerHolder.debug(
                "ConnectionStateChange current: ${connectionStateChange.currentState}, " +
                    "previous: ${connectionStateChange.previousState}"
            )
            // Only CONNECTED triggers work, and each transition into it, reconnects included,
            // requests the channel subscriptions again.
            when (connectionStateChange.currentState) {
                ConnectionState.CONNECTED -> onConnected()
                ConnectionState.DISCONNECTED -> LoggerHolder.debug()

                else -> LoggerHolder.debug()
            }
        }

        override fun onError(message: String?, code: String?, e: Exception?) {
            LoggerHolder.warn()
        }
    }

    private fun isConnected(): Boolean = pusher.connection.state == ConnectionState.CONNECTED

    private fun onConnected() {
        LoggerHolder.info()
        requestAuthTokensAndSubscribe()
    }

    private fun requestAuthTokensAndSubscribe() {
        backgroundScope.launch {
            // With no cached envelope nothing is subscribed, and the channel names keep their
            // previous values.
            val cachedEnvelope = chatRepository.getEnvelope(FetchPolicy.CACHE)
            cachedEnvelope?.let {
                presenceChannelName = it.pusherPresence
                privateChannelName = it.pusherPrivate
                subscribeToPresenceChannel(presenceChannelName)
                subscribeToPrivateChannel(privateChannelName)
            }
        }
    }

    private fun resetAuthAndListenerErrors() {
        pusherAuthorizer.resetAuthErrorFlags()
        presenceListener.authError = false
        privateListener.authError = false
    }

    private fun subscribeToPresenceChannel(channelName: String) {
        // A channel Pusher already holds is only logged, which avoids subscribing twice. Otherwise
        // it is subscribed with presenceListener bound to the presence events.
        pusher.getPresenceChannel(channelName)?.let {
            LoggerHolder.debug("channel ${channelName} cached. subscribed=${it.isSubscribed}")
        } ?: run {
            pusher.subscribePresence(
                channelName,
                presenceListener,
                *presenceChatEvents
            )
        }
    }

    private fun subscribeToPrivateChannel(channelName: String) {
        pusher.getPrivateChannel(channelName)?.let {
            LoggerHolder.debug("channel ${channelName} cached. subscribed=${it.isSubscribed}")
        } ?: run { pusher.subscribePrivate(channelName, privateListener, *privateChatEvents) }
    }

    fun connect() {
        pusher.connect(connectionEventListener, ConnectionState.ALL)
    }

    /**
     * Clearing the names makes isPresenceChannelsReady false. Resetting the flags stops
     * refreshConnectionIfNeeded from reacting to failures from the ended session.
     */
    fun disconnect() {
        pusher.disconnect()
        presenceChannelName = ""
        privateChannelName = ""

        resetAuthAndListenerErrors()
    }

    /**
     * Returns true only when a name is known, Pusher holds that channel, the channel is subscribed
     * and the connection is CONNECTED. The && chain stops at the first false check.
     */
    fun isPresenceChannelsReady() = presenceChannelName.isNotEmpty() &&
        pusher.getPresenceChannel(presenceChannelName) != null &&
        pusher.getPresenceChannel(presenceChannelName).isSubscribed &&
        isConnected()

    // Re-subscribes (or reconnects) when an authorization failure was recorded.
    internal fun refreshConnectionIfNeeded() {
        // Any of the three failure sources triggers recovery. When connected, only the
        // subscriptions are redone. Otherwise connect() leaves subscribing to the CONNECTED
        // callback.
        if (pusherAuthorizer.hasAuthErrorOccurred() ||
            presenceListener.authError ||
            privateListener.authError
        ) {
            LoggerHolder.debug()
            if (isConnected()) {
                requestAuthTokensAndSubscribe()
            } else {
                connect()
            }
        }
    }

    fun sendUserTyping(customer: UserApi, isTyping: Boolean) {
        // The whole send runs inside runIfElapsed, so the throttle decides whether this typing
        // update is triggered at all.
        triggerThrottler.runIfElapsed {
            val channel = pusher.getPresenceChannel(presenceChannelName)
            val msg = realTimeUserParser.toJson(
                RealTimeEventWithUserApiWrapper(
                    RealTimeEventUserWrapper(customer)
                )
            )
            // For example, isTyping=false sends USER_STOPPED_TYPING with the same customer JSON
            // payload as a typing event.
            val event = if (isTyping) {
                EventType.USER_TYPING
            } else {
                EventType.USER_STOPPED_TYPING
            }

            channel.trigger(event.eventName, msg)
        }
    }
}
