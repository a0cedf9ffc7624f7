/*
 * Each method forwards to the generated ChatApiService and unwraps its Response with getOrThrow,
 * so callers receive the parsed body alone. The token and the stored chat id are read from the
 * preferences on every call rather than cached, so values saved after construction are used at
 * once. startChat, getChat, addMessage and addAttachment take the chat id as an argument; the
 * other chat calls use the stored one.
 */
package com.melvinia.beacon.internal.data.remote.chat

import android.content.Context
import app.chat.ChatPreferencesSource
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.data.extensions.getStringOrEmpty
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import config.BeaconConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import java.io.FileNotFoundException

/**
 * The chat API over Retrofit, at [BeaconEndpoints.chatBaseUrl]. The chat's id and token come from
 * the chat preferences (CHAT_ID, CHAT_TOKEN), the beacon and device ids from the settings.
 */
internal class RetrofitChatApiClient(
    private val context: Context,
    private val settings: BeaconConfig,
    private val chatPrefs: ChatPreferencesSource,
    httpClient: OkHttpClient = OkHttpClient(),
) : ChatApiClient {

    /**
     * Built once per client; the default argument makes a fresh OkHttpClient for each instance
     * that isn't given one.
     */
    private val api: ChatApiService = Retrofit.Builder()
        .baseUrl(BeaconEndpoints.chatBaseUrl)
        .client(httpClient)
        .addConverterFactory(MoshiFactory.converter)
        .build()
        .create(ChatApiService::class.java)

    /**
     * A getter, not a stored value: the header is rebuilt from the preferences each time it is
     * read.
     */
    private val auth: String
        get() = "Bearer " + chatPrefs.sharedPreferences.getStringOrEmpty("com.melvinia.beacon.CHAT_TOKEN")

    private val chatId: String
        get() = chatPrefs.chatId

    /**
     * The chat id passed in becomes the body's id; each TimelineEvent becomes a type and timestamp
     * pair through convertTimelineEventListForApi.
     */
    override suspend fun startChat(
        chatId: String,
        firstMessage: String,
        events: List<TimelineEvent>,
        deviceId: String,
        sessionAttributes: Map<String, String>,
    ): ChatEnvelopeApi = api.startChat(
        auth,
        settings.beaconId,
        ChatApiService.StartChatBody(
            chatId, firstMessage, TimelineEvent.convertTimelineEventListForApi(events), deviceId, sessionAttributes,
        ),
    ).getOrThrow()

    override suspend fun endChat(): ChatEnvelopeApi = api.endChat(auth, chatId).getOrThrow()

    override suspend fun getChat(chatId: String): ChatEnvelopeApi = api.chat(auth, chatId).getOrThrow()

    override suspend fun getAvailableAgents(): List<BeaconAgent> = api.agents(settings.beaconId).getOrThrow()

    override suspend fun getChatEvent(eventId: String): ChatEventApi = api.event(auth, chatId, eventId).getOrThrow()

    override suspend fun addMessage(
        chatId: String,
        messageId: String,
        message: String,
        attachments: List<ChatAttachmentApi>,
    ): ChatEnvelopeApi = api.addMessage(auth, chatId, ChatApiService.MessageBody(messageId, message, attachments)).getOrThrow()

    /**
     * The file is read whole into memory before the request is built; an attachment without a
     * local URI, or one the content resolver gives no stream for, ends in FileNotFoundException.
     */
    override suspend fun addAttachment(chatId: String, attachmentApi: ChatAttachmentApi): ChatEventApi {
        val uri = attachmentApi.localUri ?: throw FileNotFoundException(attachmentApi.name)
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw FileNotFoundException(uri.toString())
        // The part is named "file" and carries the attachment's name; a mime string OkHttp can't
        // parse yields a body with no content type.
        val file = MultipartBody.Part.createFormData(
            "file", attachmentApi.name, bytes.toRequestBody(attachmentApi.mime.toMediaTypeOrNull()),
        )
        return api.addAttachment(auth, chatId, attachmentApi.id.toRequestBody(), file).getOrThrow()
    }

    override suspend fun rateChat(rating: Int, comments: String) {
        api.rateChat(auth, chatId, ChatRatingRequestBodyApi(comments, rating)).getOrThrow()
    }

    /**
     * Blocking: execute() runs the request on the calling thread and waits for the answer.
     */
    override fun pusherAuth(socketId: String, channelName: String): Map<String, RealtimeChannelApi> =
        api.realtimeAuth(auth, chatId, socketId, channelName).execute().getOrThrow()

    override suspend fun getAllChatEvents(): List<ChatEventApi> = api.events(auth, chatId).getOrThrow()

    override suspend fun sendBeaconClosedEvent(): UserApi? = api.beaconClosed(auth, chatId).getOrThrow()

    override suspend fun getMessageEventCount(): Long = api.messageCount(auth, chatId).getOrThrow().count
}
