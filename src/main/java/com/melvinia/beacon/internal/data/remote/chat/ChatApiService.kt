/*
 * Retrofit turns each annotated method into an HTTP call against the base URL its builder was
 * given. The suspend methods hand back a Response, so the caller can still read the status and
 * error body, while realtimeAuth returns a Call that must be executed. Request bodies are the
 * nested data classes, written by the converter the builder installs.
 */
package com.melvinia.beacon.internal.data.remote.chat

import com.melvinia.beacon.internal.domain.model.ApiTimelineEvent
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/** The live chat's REST API; calls on a chat carry its token as "Bearer <token>". */
internal interface ChatApiService {

    /**
     * Sends no Authorization header, so the agent list can be read before any chat token exists.
     */
    @GET("v1/beacons/{beaconId}/agents")
    suspend fun agents(@Path("beaconId") beaconId: String): Response<List<BeaconAgent>>

    /**
     * The body's id names the chat to be created, and the path carries the beacon id, not a chat
     * id.
     */
    @POST("v1/beacons/{beaconId}/chats")
    suspend fun startChat(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Body body: StartChatBody,
    ): Response<ChatEnvelopeApi>

    @GET("v1/chats/{chatId}")
    suspend fun chat(@Header("Authorization") auth: String, @Path("chatId") chatId: String): Response<ChatEnvelopeApi>

    @POST("v1/chats/{chatId}/end")
    suspend fun endChat(@Header("Authorization") auth: String, @Path("chatId") chatId: String): Response<ChatEnvelopeApi>

    /**
     * Takes no paging parameters; the chat's event list comes back as one response.
     */
    @GET("v1/chats/{chatId}/events")
    suspend fun events(@Header("Authorization") auth: String, @Path("chatId") chatId: String): Response<List<ChatEventApi>>

    @GET("v1/chats/{chatId}/events/{eventId}")
    suspend fun event(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Path("eventId") eventId: String,
    ): Response<ChatEventApi>

    /**
     * The answer is the chat envelope, not the event just added.
     */
    @POST("v1/chats/{chatId}/events")
    suspend fun addMessage(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Body body: MessageBody,
    ): Response<ChatEnvelopeApi>

    /**
     * Multipart: the event id goes as a part named "id", and the file part brings its own form
     * name and filename.
     */
    @Multipart
    @POST("v1/chats/{chatId}/attachments")
    suspend fun addAttachment(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Part("id") id: RequestBody,
        @Part file: MultipartBody.Part,
    ): Response<ChatEventApi>

    /**
     * With Response<Unit> only the status matters; no body is parsed.
     */
    @POST("v1/chats/{chatId}/rating")
    suspend fun rateChat(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Body body: ChatRatingRequestBodyApi,
    ): Response<Unit>

    @GET("v1/chats/{chatId}/events/count")
    suspend fun messageCount(@Header("Authorization") auth: String, @Path("chatId") chatId: String): Response<CountApi>

    @POST("v1/chats/{chatId}/closed")
    suspend fun beaconClosed(@Header("Authorization") auth: String, @Path("chatId") chatId: String): Response<UserApi>

    /**
     * Not a suspend method: the returned Call runs only when executed, and the form fields
     * socket_id and channel_name carry the realtime client's socket and the channel asked for.
     */
    @FormUrlEncoded
    @POST("v1/chats/{chatId}/realtime/auth")
    fun realtimeAuth(
        @Header("Authorization") auth: String,
        @Path("chatId") chatId: String,
        @Field("socket_id") socketId: String,
        @Field("channel_name") channelName: String,
    ): Call<Map<String, RealtimeChannelApi>>

    data class StartChatBody(
        val id: String,
        val firstMessage: String,
        val timeline: List<ApiTimelineEvent>,
        val deviceId: String,
        val sessionAttributes: Map<String, String>,
    )

    data class MessageBody(val id: String, val body: String, val attachments: List<ChatAttachmentApi>)

    data class CountApi(val count: Long)
}
