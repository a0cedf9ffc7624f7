/*
 * Retrofit declaration of the help-desk REST API, plus the factory that builds its client and
 * service. Suspend methods with a plain return type give the parsed body and throw HttpException
 * on an error status. Those returning Response let the caller read the status instead, and Call
 * methods send nothing until executed or enqueued. @Url methods take an absolute URL, while
 * relative paths resolve against apiBaseUrl. Every request passes through the three interceptors
 * from httpClient, and MoshiFactory's converter reads and writes the bodies.
 */
package com.melvinia.beacon.internal.data.remote

import config.BeaconConfig
import app.http.BeaconDeviceIdInterceptor
import app.http.SdkHeadersInterceptor
import app.http.UserAgentInterceptor
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.ArticleSuggestionsResponseApi
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.RegisterPushTokenRequestBodyApi
import com.melvinia.beacon.internal.core.model.SubscribePushRequestBodyApi
import com.melvinia.beacon.internal.core.util.DeviceInformation
import com.melvinia.beacon.internal.core.util.SDKInformation
import com.melvinia.beacon.internal.domain.model.AgentsApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.BeaconConversationsCountApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationBody
import com.melvinia.beacon.internal.domain.model.ConversationReplyBody
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomFieldApi
import com.melvinia.beacon.internal.domain.model.CustomerBody
import com.melvinia.beacon.internal.domain.model.CustomerStatusApi
import com.melvinia.beacon.internal.domain.model.TokenApi
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The help-desk REST API. Calls that take an Authorization header act for the signed-in customer;
 * the config, agents and suggestions come from the CDN by full URL.
 */
interface BeaconUiApiService {

    /**
     * The url is used as given. A non-2xx status throws HttpException rather than returning a
     * config.
     */
    @GET
    suspend fun beacon(@Url url: String): BeaconConfigApi

    @GET
    suspend fun agents(@Url url: String): AgentsApi

    /**
     * Returns a Call, so the request is sent only when the caller executes or enqueues it, and it
     * can be cancelled.
     */
    @GET
    fun suggestions(@Url url: String): Call<ArticleSuggestionsResponseApi>

    /**
     * beaconId is URL-encoded into the relative path; query and page go in the query string.
     */
    @GET("v1/{beaconId}/docs/search")
    fun search(
        @Path("beaconId") beaconId: String,
        @Query("query") query: String,
        @Query("page") page: Int
    ): Call<ArticleSearchResponseApi>

    @GET("v1/{beaconId}/docs/articles/{articleId}")
    fun article(
        @Path("beaconId") beaconId: String,
        @Path("articleId") articleId: String,
        @Query("deviceId") deviceId: String
    ): Call<ArticleDetailsApi>

    /**
     * Response<Unit> makes an error status come back as a value rather than an exception, so the
     * caller checks isSuccessful.
     */
    @POST("v1/{beaconId}/docs/articles/{articleId}/feedback")
    suspend fun articleFeedback(
        @Path("beaconId") beaconId: String,
        @Path("articleId") articleId: String,
        @Query("deviceId") deviceId: String,
        @Body feedback: ArticleFeedbackBodyApi
    ): Response<Unit>

    /**
     * No Authorization header, like the docs calls above.
     */
    @GET("v1/{beaconId}/custom-fields")
    suspend fun customFields(@Path("beaconId") beaconId: String): CustomFieldApi

    /**
     * The Authorization value is sent exactly as the caller builds it; no scheme is added here.
     */
    @POST("v1/{beaconId}/customers")
    suspend fun identifyCustomer(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Body customer: CustomerBody
    ): CustomerStatusApi

    /**
     * Sends a multipart/form-data body holding the one given part. That part carries its own field
     * name, file name and content type.
     */
    @Multipart
    @POST("v1/{beaconId}/attachments")
    suspend fun uploadAttachment(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Part file: MultipartBody.Part
    ): Response<Unit>

    /**
     * The body is not parsed. The caller reads and closes the ResponseBody, and closing it frees
     * the connection.
     */
    @GET
    suspend fun downloadAttachment(@Url url: String): ResponseBody

    /**
     * Wrapped in Response, so a failing status can be checked without catching an exception.
     */
    @GET("v1/{beaconId}/conversations/count")
    suspend fun conversationsCount(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String
    ): Response<BeaconConversationsCountApi>

    @GET("v1/{beaconId}/conversations")
    suspend fun conversations(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Query("page") page: Int
    ): BeaconConversationsApi

    /**
     * Only the status is reported; any body the server returns is not read into a model.
     */
    @POST("v1/{beaconId}/conversations")
    suspend fun createConversation(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Body conversation: ConversationBody
    ): Response<Unit>

    @GET("v1/{beaconId}/conversations/{conversationId}")
    suspend fun conversation(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String
    ): ConversationApi

    @GET("v1/{beaconId}/conversations/{conversationId}/threads")
    suspend fun conversationThreads(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Query("page") page: Int
    ): ConversationThreadsApi

    @POST("v1/{beaconId}/conversations/{conversationId}/threads")
    suspend fun sendReply(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Body reply: ConversationReplyBody
    ): Response<Unit>

    @PUT("v1/{beaconId}/conversations/{conversationId}/threads/{threadId}/read")
    suspend fun markConversationThreadAsRead(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Path("threadId") threadId: String
    ): Response<Unit>

    /**
     * Raw bytes like downloadAttachment, but this call is addressed by ids under the base URL and
     * carries the customer's Authorization.
     */
    @GET("v1/{beaconId}/conversations/{conversationId}/attachments/{attachmentId}")
    suspend fun downloadThreadAttachment(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Path("attachmentId") attachmentId: String
    ): ResponseBody

    /**
     * The device id travels in the JSON body here rather than in the query string.
     */
    @POST("v1/{beaconId}/conversations/{conversationId}/subscribe")
    suspend fun subscribeToConversation(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SubscribePushRequestBodyApi
    ): Response<Unit>

    /**
     * appId and deviceId go in the query string, and the push token goes in the JSON body.
     */
    @POST("v1/{beaconId}/push/devices")
    suspend fun registerPushToken(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Query("appId") appId: String,
        @Query("deviceId") deviceId: String,
        @Body body: RegisterPushTokenRequestBodyApi
    ): Response<Unit>

    /**
     * Of the two token calls, only this one carries no Authorization header; the device id goes in
     * the query string.
     */
    @GET("v1/{beaconId}/chat/token")
    suspend fun anonymousChatToken(
        @Path("beaconId") beaconId: String,
        @Query("deviceId") deviceId: String
    ): TokenApi

    /**
     * deviceId is a path segment here, while other calls send it as a query parameter.
     */
    @GET("v1/{beaconId}/devices/{deviceId}/chats/{chatId}/token")
    suspend fun chatToken(
        @Header("Authorization") auth: String,
        @Path("beaconId") beaconId: String,
        @Path("deviceId") deviceId: String,
        @Path("chatId") chatId: String
    ): TokenApi

    companion object {
        /** The client every API call goes through: device id, SDK and user-agent headers. */
        @JvmStatic
        fun httpClient(config: BeaconConfig, device: DeviceInformation, sdk: SDKInformation): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(BeaconDeviceIdInterceptor(config))
                .addInterceptor(SdkHeadersInterceptor(sdk))
                .addInterceptor(UserAgentInterceptor(config, device, sdk))
                .build()

        /** The service on [BeaconEndpoints.apiBaseUrl] as it stands when this is called. */
        @JvmStatic
        fun create(client: OkHttpClient): BeaconUiApiService =
            Retrofit.Builder()
                .baseUrl(BeaconEndpoints.apiBaseUrl)
                .client(client)
                .addConverterFactory(MoshiFactory.converter)
                .build()
                .create(BeaconUiApiService::class.java)
    }
}
