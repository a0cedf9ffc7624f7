package com.melvinia.beacon.internal.domain.model

import java.time.Instant

/** Something the customer did in the help desk, sent along with a new conversation or chat. */
sealed class TimelineEvent(val type: String) {
    val createdAt: String = Instant.now().toString()

    class ChatStarted : TimelineEvent("chat-started")

    fun toApi(): ApiTimelineEvent = ApiTimelineEvent(type, createdAt)

    companion object {
        @JvmStatic
        fun convertTimelineEventListForApi(events: List<TimelineEvent>): List<ApiTimelineEvent> =
            events.map { it.toApi() }
    }
}

data class ApiTimelineEvent(val type: String, val timestamp: String)
