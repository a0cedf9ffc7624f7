/*
 * Answers chat API calls with fixed data and makes no network requests. Envelopes and events come
 * either from JSON assets parsed by readFileAs or from objects built in code, and several calls
 * suspend for 1.5 seconds in waitABit first. No state is kept between calls, so they may come in
 * any order, and each built envelope takes a fresh current time.
 */
package com.melvinia.beacon.internal.data.remote.chat

import android.content.res.AssetManager
import com.melvinia.beacon.internal.data.extensions.nowUTCFormattedToApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import app.storage.MoshiFactory
import kotlinx.coroutines.delay
import logging.Logger2 as Logger
import okio.BufferedSource
import okio.buffer
import okio.source
import java.io.IOException
import codec.BeaconHttpClient

internal class MockChatApiClient(
    private val assetManager: AssetManager,
    private val parser: BeaconHttpClient,
) : ChatApiClient {

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun <T> readFileAs(file: String, type: Class<T>): T? {
        // Declared outside the try so that finally can close the source even when parsing throws
        // after the open.
        var bufferedSource: BufferedSource? = null
        var result: T? = null
        try {
            bufferedSource = this.assetManager.open("json/$file.json").source().buffer()
            result = MoshiFactory.adapterFor(type).adapter.fromJson(bufferedSource)
        } catch (e: IOException) {
            // A missing or unreadable asset yields null
        } finally {
            // A failure while closing is only printed, so an already parsed result is still
            // returned.
            try {
                bufferedSource?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    private suspend fun waitABit() {
        delay(1500)
    }

    override suspend fun startChat(
        chatId: String,
        firstMessage: String,
        events: List<TimelineEvent>,
        deviceId: String,
        sessionAttributes: Map<String, String>
    ): ChatEnvelopeApi {
        Logger.debug()
        waitABit()
        // Every argument is ignored, and the asset envelope is returned as stored; a missing asset
        // makes the !! throw.
        return readFileAs("chat_envelope", ChatEnvelopeApi::class.java)!!
    }

    override suspend fun endChat(): ChatEnvelopeApi {
        Logger.debug()
        waitABit()
        // The envelope always has the id FOOBAR; copy replaces only endedAt with the current time.
        return mockChatEnvelope("FOOBAR").copy(
            endedAt = nowUTCFormattedToApi()
        )
    }

    override suspend fun getChatEvent(eventId: String): ChatEventApi {
        // Each call reads the same event asset and swaps in only the id, so getChatEvent("e7")
        // returns that event with id e7.
        return readFileAs("event", ChatEventApi::class.java)!!.copy(id = eventId)
    }

    override suspend fun addAttachment(
        chatId: String,
        attachmentApi: ChatAttachmentApi
    ): ChatEventApi {
        TODO("AddAttachment not mocked!")
    }

    override suspend fun rateChat(rating: Int, comments: String) {}

    override suspend fun getChat(chatId: String): ChatEnvelopeApi {
        waitABit()
        return mockChatEnvelope(chatId)
    }

    override suspend fun addMessage(
        chatId: String,
        messageId: String,
        message: String,
        attachments: List<ChatAttachmentApi>
    ): ChatEnvelopeApi {
        Logger.debug()
        waitABit()
        return mockChatEnvelope(chatId)
    }

    override suspend fun getAllChatEvents(): List<ChatEventApi> {
        return emptyList()
    }

    /**
     * Arguments are positional in constructor order: the caller's id, two current-time values, an
     * empty string, null, the fixed customer and two fixed channel names.
     */
    private fun mockChatEnvelope(id: String): ChatEnvelopeApi {
        return ChatEnvelopeApi(
            id,
            nowUTCFormattedToApi(),
            nowUTCFormattedToApi(),
            "",
            null,
            mockCustomer(),
            listOf("pusher-private-55494", "pusher-presence-55494")
        )
    }

    private fun mockCustomer(): UserApi {
        return UserApi(
            id = 213,
            type = AuthorType.customer,
            displayName = "Boom broom",
            initials = "PH",
            photo = "",
        )
    }

    override suspend fun getAvailableAgents(): List<BeaconAgent> {
        // Null fallbacks give an empty name or initials MK; with this author the agent gets name
        // foo and initials SA.
        val author = sampleAgentAuthor()
        return listOf(
            BeaconAgent(
                id = 1,
                name = author.displayName ?: "",
                initials = author.initials ?: "MK",
                image = author.photo
            )
        )
    }

    override suspend fun getMessageEventCount(): Long {
        return 10L
    }

    override suspend fun sendBeaconClosedEvent(): UserApi {
        return UserApi(
            id = 1,
            type = AuthorType.customer,
            displayName = null,
            initials = null,
            photo = null
        )
    }

    private fun sampleAgentAuthor(): UserApi {
        return UserApi(
            id = 2,
            type = AuthorType.agent,
            displayName = "foo",
            initials = "SA",
            photo = "https://cdn.example/users/agent.jpg",
        )
    }

    /**
     * This override is not suspending, unlike the others, and yields no channels for any input.
     */
    override fun pusherAuth(socketId: String, channelName: String): Map<String, RealtimeChannelApi> {
        return emptyMap()
    }
}
