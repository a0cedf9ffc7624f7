/*
 * Declares the operations the chat layer runs against the remote chat service: starting, reading,
 * ending and rating a chat, adding messages and attachments, and listing agents and events. Every
 * method declares ChatApiThrowable, the type getOrThrow raises from failed responses.
 * addAttachment also declares FileNotFoundException and pusherAuth declares IOException.
 */
package com.melvinia.beacon.internal.data.remote.chat

import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import java.io.FileNotFoundException
import java.io.IOException

interface ChatApiClient {

    @Throws(ChatApiThrowable::class)
    suspend fun startChat(
        chatId: String,
        firstMessage: String,
        events: List<TimelineEvent>,
        deviceId: String,
        sessionAttributes: Map<String, String>
    ): ChatEnvelopeApi

    @Throws(ChatApiThrowable::class)
    suspend fun endChat(): ChatEnvelopeApi

    @Throws(ChatApiThrowable::class)
    suspend fun getChat(chatId: String): ChatEnvelopeApi

    @Throws(ChatApiThrowable::class)
    suspend fun getAvailableAgents(): List<BeaconAgent>

    @Throws(ChatApiThrowable::class)
    suspend fun getChatEvent(eventId: String): ChatEventApi

    /**
     * Callers that send plain text can omit attachments, which defaults to an empty list.
     */
    @Throws(ChatApiThrowable::class)
    suspend fun addMessage(
        chatId: String,
        messageId: String,
        message: String,
        attachments: List<ChatAttachmentApi> = emptyList()
    ): ChatEnvelopeApi

    @Throws(ChatApiThrowable::class, FileNotFoundException::class)
    suspend fun addAttachment(
        chatId: String,
        attachmentApi: ChatAttachmentApi
    ): ChatEventApi

    @Throws(ChatApiThrowable::class)
    suspend fun rateChat(rating: Int, comments: String)

    /**
     * The only non-suspend method, so it blocks its calling thread; it maps a socketId and
     * channelName to RealtimeChannelApi values.
     */
    @Throws(ChatApiThrowable::class, IOException::class)
    fun pusherAuth(socketId: String, channelName: String): Map<String, RealtimeChannelApi>

    @Throws(ChatApiThrowable::class)
    suspend fun getAllChatEvents(): List<ChatEventApi>

    @Throws(ChatApiThrowable::class)
    suspend fun sendBeaconClosedEvent(): UserApi?

    @Throws(ChatApiThrowable::class)
    suspend fun getMessageEventCount(): Long
}
