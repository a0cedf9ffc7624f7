/*
 * Turns a realtime event name and its JSON payload into a RealtimeEventData value. parse maps the
 * name to an EventType and hands the payload to a per-type helper. Each helper decodes with a
 * Moshi adapter built once per instance. Missing required fields give ParsingError, unhandled
 * types give Unsupported, and any Exception thrown while decoding is logged and also becomes
 * ParsingError.
 */
package com.melvinia.beacon.internal.data.realtime

import app.storage.MoshiFactory
import codec.BeaconHttpClient
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import logging.LoggerHolder
import chatstate.FinishedReason

internal class RealtimeEventParser(
    parser: BeaconHttpClient
) {
    /**
     * Shared by message, event-added and chat-ended parsing, since all three read the same
     * wrapper's data object.
     */
    private val realTimeEventParser = MoshiFactory.adapterFor(
        RealTimeEventApiWrapper::class.java
    )

    private val userApiParser = MoshiFactory.adapterFor(
        UserApi::class.java
    )

    private val realTimeTypingEventParser = MoshiFactory.adapterFor(
        RealTimeTypingEvent::class.java
    )

    private fun parseMessage(data: String, eventType: EventType): RealtimeEventData {
        val apiDataObject = realTimeEventParser.fromJson(data)
        val eventId = apiDataObject?.data?.eventId
        val chatId = apiDataObject?.data?.chatId

        // Both ids must be present and non-empty. A payload lacking either, or one that decodes to
        // null, gives ParsingError before the event type is checked.
        return if (eventId.isNullOrEmpty() || chatId.isNullOrEmpty()) {
            RealtimeEventData.ParsingError
        } else when (eventType) {
            EventType.MESSAGE_ADDED -> RealtimeEventData.AddMessage(chatId, eventId)
            EventType.MESSAGE_UPDATED -> RealtimeEventData.UpdateMessage(chatId, eventId)
            else -> RealtimeEventData.Unsupported
        }
    }

    private fun parseAgentJoined(data: String): RealtimeEventData {
        val user = userApiParser.fromJson(data)
        // Only the user's id is required; the whole decoded user is passed on.
        return if (user?.id != null) {
            RealtimeEventData.AgentJoined(user)
        } else {
            RealtimeEventData.ParsingError
        }
    }

    private fun parseChatEnded(data: String, eventType: EventType): RealtimeEventData {
        val chatId = parseRealTimeEventForChatId(data)

        // An empty chat id is treated like a missing one.
        return if (chatId.isNullOrEmpty()) {
            RealtimeEventData.ParsingError
        } else {
            // For example, CHAT_ENDED_INACTIVE with a chat id yields EndChat with
            // STALE_USER_ACTIVITY, while CHAT_ENDED yields AGENT_END_CHAT.
            val reason = if (eventType == EventType.CHAT_ENDED_INACTIVE) {
                FinishedReason.STALE_USER_ACTIVITY
            } else {
                FinishedReason.AGENT_END_CHAT
            }

            RealtimeEventData.EndChat(chatId, reason)
        }
    }

    private fun parseEventAdded(data: String): RealtimeEventData {
        val apiDataObject = realTimeEventParser.fromJson(data)
        val action = apiDataObject?.data?.action
        val chatId = apiDataObject?.data?.chatId

        // Unlike parseMessage, this only rejects null, so an empty chat id still reaches
        // AgentLeft.
        return if (action == null || chatId == null) {
            RealtimeEventData.ParsingError
        } else when (EventAction.fromActionName(action)) {
            EventAction.AGENT_DISCONNECTED -> RealtimeEventData.AgentLeft(chatId)
            else -> RealtimeEventData.Unsupported
        }
    }

    private fun parseRealTimeEventForChatId(data: String): String? {
        val apiDataObject = realTimeEventParser.fromJson(data)
        return apiDataObject?.data?.chatId
    }

    /**
     * @param started whether the agent started or stopped typing.
     *
     * @return [RealtimeEventData.AgentTyping] or [RealtimeEventData.AgentTypingStopped], or
     * [RealtimeEventData.ParsingError] when the event has no user.
     */
    private fun parseTypingEvent(data: String, started: Boolean): RealtimeEventData {
        val apiDataObject = realTimeTypingEventParser.fromJson(data)

        // Only the presence of the user is checked, and the note flag is carried into either
        // typing result.
        return if (apiDataObject?.user != null) {
            if (started) {
                RealtimeEventData.AgentTyping(apiDataObject.isNote)
            } else {
                RealtimeEventData.AgentTypingStopped(apiDataObject.isNote)
            }
        } else {
            RealtimeEventData.ParsingError
        }
    }

    fun parse(eventName: String, data: String): RealtimeEventData {
        return try {
            val eventType = EventType.fromEventName(eventName)
            // Both message types share parseMessage and both end types share parseChatEnded, which
            // branch on the type again. Customer inactivity ignores the payload entirely.
            when (eventType) {
                EventType.MESSAGE_ADDED -> parseMessage(data, eventType)
                EventType.MESSAGE_UPDATED -> parseMessage(data, eventType)
                EventType.AGENT_JOINED -> parseAgentJoined(data)
                EventType.EVENT_ADDED -> parseEventAdded(data)
                EventType.CHAT_ENDED -> parseChatEnded(data, eventType)
                EventType.CHAT_ENDED_INACTIVE -> parseChatEnded(data, eventType)
                EventType.CUSTOMER_INACTIVE -> RealtimeEventData.InactivityCustomer
                EventType.USER_TYPING -> parseTypingEvent(data, true)
                EventType.USER_STOPPED_TYPING -> parseTypingEvent(data, false)
                else -> RealtimeEventData.Unsupported
            }
        } catch (e: Exception) {
            // Any Exception from name lookup or JSON decoding ends here, so callers get
            // ParsingError instead of a throw.
            LoggerHolder.i(e.message)
            RealtimeEventData.ParsingError
        }
    }
}
