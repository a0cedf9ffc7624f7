package com.melvinia.beacon.internal.data.realtime

import chatstate.FinishedReason
import com.melvinia.beacon.internal.data.remote.chat.UserApi

/** The realtime events by their names on the wire; typing events are client events. */
enum class EventType(val eventName: String) {
    MESSAGE_ADDED("chat-message-added"),
    MESSAGE_UPDATED("chat-message-updated"),
    EVENT_ADDED("chat-event-added"),
    CHAT_ENDED("chat-ended"),
    CHAT_ENDED_INACTIVE("chat-ended-inactive"),
    CUSTOMER_INACTIVE("customer-inactive"),
    AGENT_JOINED("agent-joined"),
    USER_TYPING("client-user-typing"),
    USER_STOPPED_TYPING("client-user-stopped-typing"),
    OTHER("other");

    /** The name an event is bound and sent by. */
    override fun toString(): String = eventName

    companion object {
        fun fromEventName(name: String): EventType = entries.firstOrNull { it.eventName == name } ?: OTHER
    }
}

/** What an EVENT_ADDED event tells. */
enum class EventAction(val actionName: String) {
    AGENT_DISCONNECTED("agent-disconnected"),
    OTHER("other");

    companion object {
        fun fromActionName(name: String): EventAction = entries.firstOrNull { it.actionName == name } ?: OTHER
    }
}

/** A realtime event as the parser read it. */
sealed class RealtimeEventData {
    data class AddMessage(val chatId: String, val eventId: String) : RealtimeEventData()
    data class UpdateMessage(val chatId: String, val eventId: String) : RealtimeEventData()
    object InactivityCustomer : RealtimeEventData()
    data class AgentJoined(val agent: UserApi) : RealtimeEventData()
    data class EndChat(val chatId: String, val reason: FinishedReason) : RealtimeEventData()
    data class AgentLeft(val chatId: String) : RealtimeEventData()
    data class AgentTyping(val isNote: Boolean) : RealtimeEventData()
    data class AgentTypingStopped(val isNote: Boolean) : RealtimeEventData()
    object ParsingError : RealtimeEventData()
    object Unsupported : RealtimeEventData()
}

data class RealTimeEventDataApi(val chatId: String? = null, val eventId: String? = null, val action: String? = null)

/** A chat event's payload: {"data": {"chatId", "eventId", "action"}}. */
data class RealTimeEventApiWrapper(val data: RealTimeEventDataApi? = null)

/** A typing event's payload. */
data class RealTimeTypingEvent(val user: UserApi? = null, val isNote: Boolean = false)

data class RealTimeEventUserWrapper(val user: UserApi)

/** The user's typing as it is sent: {"data": {"user": …}}. */
data class RealTimeEventWithUserApiWrapper(val data: RealTimeEventUserWrapper)
