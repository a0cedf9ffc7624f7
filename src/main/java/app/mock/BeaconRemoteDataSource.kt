/*
 * Implements BeaconRemoteApi by calling BeaconUiApiService with the configured beacon id and
 * install id, and with an auth header built fresh on each call. Responses are handled in three
 * ways. Some wrapped responses are checked with isSuccessful, where a 404 maps to 0 or false in
 * some methods and other failures throw ApiException. Call objects are unwrapped through
 * awaitResult into SuccessResult, ErrorResult or ExceptionResult. The rest are returned unchanged.
 * Article fetches and searches hand the raw response to ArticleCache before returning the parsed
 * body.
 */
package app.mock

import android.net.Uri

import app.article.ArticleCache
import app.cancellation.ApiException
import app.cancellation.awaitResult
import config.BeaconConfig
import app.upload.AttachmentUpload
import app.request.ConversationCreate
import app.result.ErrorResult
import app.result.ExceptionResult
import app.result.SuccessResult
import attachments.AttachmentUploader

import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.internal.core.model.BeaconAuthType
import com.melvinia.beacon.internal.core.model.RegisterPushTokenRequestBodyApi
import com.melvinia.beacon.internal.core.model.SubscribePushRequestBodyApi
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.data.remote.BeaconUiApiService
import com.melvinia.beacon.internal.data.remote.body
import com.melvinia.beacon.internal.data.remote.response
import com.melvinia.beacon.internal.domain.model.ApiTimelineEvent
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.domain.model.BeaconConversationsCountApi
import com.melvinia.beacon.internal.domain.model.ConversationBody
import com.melvinia.beacon.internal.domain.model.ConversationReplyBody
import com.melvinia.beacon.internal.domain.model.CustomerBody
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.melvinia.beacon.internal.presentation.extensions.nameWithExtension
import com.melvinia.beacon.model.BeaconUser

import com.melvinia.beacon.internal.data.extensions.getStringOrEmpty

/**
 * Keeps no mutable state of its own, so every call reads config and its context again and picks up
 * any changed values.
 */
internal class BeaconRemoteDataSource constructor(
  private val config: BeaconConfig,
  private val api: BeaconUiApiService,
  private val articleCache: ArticleCache,
  private val fileHelper: AttachmentUploader,
  private val suggestionConverter: BeaconArticlesSuggestionConverter
) : BeaconRemoteApi {

  /**
   * Sends the attachment as a multipart part under the form field "file", named with the file's
   * name plus extension. The returned id comes from the Resource-Id response header, so a
   * successful response without that header still throws ApiException.
   */
  override suspend fun uploadAttachment(attachment: AttachmentUpload): String {
    val auth = buildAuthHeader()
    val attachmentUri = Uri.parse(attachment.uri)
    val multipartPart = fileHelper.createMultipartPart(
        attachmentUri,
        attachment.file.nameWithExtension(),
        "file"
    )
    val response = api.uploadAttachment(auth, config.beaconId, multipartPart)
    return if (response.response.isSuccessful) {
      response.response.headers["Resource-Id"] ?: throw ApiException(response)
    } else {
      throw ApiException(response)
    }
  }

  /**
   * A success with a null body yields 0, and a 404 is also read as zero conversations rather than
   * an error. Any other non-success code throws.
   */
  override suspend fun getConversationsCount(): Int {
    val auth = buildAuthHeader()
    val response = api.conversationsCount(auth, config.beaconId)

    return if (response.response.isSuccessful) {
      val body: BeaconConversationsCountApi? = response.body
      body?.count ?: 0
    } else if (response.response.code == 404) {
      0
    } else {
      throw ApiException(response)
    }
  }

  /**
   * Returns the service result as is, with no status check here.
   */
  override suspend fun getConversation(conversationId: String) =
    api.conversation(buildAuthHeader(), config.beaconId, conversationId)

  /**
   * Sends no auth header; the request carries only the beacon id and install id.
   */
  override suspend fun getAnonymousChatToken(): String {
    val response = api.anonymousChatToken(config.beaconId, config.installId)
    return response.token
  }

  /**
   * Fills the %s in the suggestions template with the beacon id. Null items become an empty list
   * before each entry is converted to ArticleUI. ErrorResult rethrows its error and
   * ExceptionResult rethrows its exception.
   */
  override suspend fun getArticleSuggestions(): List<ArticleUI> {
    val url = String.format(Companion.ARTICLE_SUGGESTIONS_URL, config.beaconId)
    return when (val result = api.suggestions(url).awaitResult()) {
      is SuccessResult -> result.value.items.orEmpty().map { suggestion -> suggestionConverter.map(suggestion) }
      is ErrorResult -> throw result.error
      is ExceptionResult -> throw result.exception
    }
  }

  override suspend fun getArticle(articleId: String): ArticleDetailsApi {
    return when (val result = api.article(config.beaconId, articleId, config.installId).awaitResult()) {
      is SuccessResult -> {
        // The cache receives the whole response, not only the parsed value, and only on success.
        articleCache.cache(result.response)
        result.value
      }
      is ErrorResult -> throw result.error
      is ExceptionResult -> throw result.exception
    }
  }

  /**
   * Timeline events are converted to their API form before the body is built. The custom field
   * values on the conversation and the separate customFields map both go into the body. The new
   * conversation's id is read from the Resource-ID header, and it throws if that header is absent.
   */
  override suspend fun createConversation(
    conversation: ConversationCreate,
    attachments: ArrayList<AttachmentItem>,
    timelineEvents: List<TimelineEvent>,
    customFields: LinkedHashMap<String, String>
  ): String {
    val events: List<ApiTimelineEvent> = TimelineEvent.convertTimelineEventListForApi(timelineEvents)
    val payload = ConversationBody(
        conversation.name,
        conversation.subject,
        conversation.message,
        attachments,
        conversation.customFieldValues,
        events,
        customFields
    )

    val response = api.createConversation(buildAuthHeader(), config.beaconId, payload)
    return if (response.response.isSuccessful) {
      response.response.headers["Resource-ID"] ?: throw ApiException(response)
    } else {
      throw ApiException(response)
    }
  }

  /**
   * Returns true on success and false on 404, so a caller can tell an unknown conversation apart
   * from other failures, which throw.
   */
  override suspend fun subscribeToConversation(conversationId: String): Boolean {
    val auth = buildAuthHeader()
    val subscribeRequestBody = SubscribePushRequestBodyApi(config.installId)
    val response = api.subscribeToConversation(auth, config.beaconId, conversationId, subscribeRequestBody)
    return if (response.response.isSuccessful) {
      true
    } else if (response.response.code == 404) {
      false
    } else {
      throw ApiException(response)
    }
  }

  /**
   * run only serves to give an expression body. The result is the status field of the identify
   * response.
   */
  override suspend fun identify(user: BeaconUser) = run {
    val auth = buildAuthHeader()
    val attributes = user.attributes
    val customerData = CustomerBody(
        user.name,
        user.company,
        user.jobTitle,
        user.avatar,
        attributes
    )
    api.identifyCustomer(auth, config.beaconId, customerData).status
  }

  /**
   * With beacon id "abc", the URL is cdnBaseUrl + "abc/agents".
   */
  override suspend fun getAgents() = run {
    val url = String.format(Companion.AGENTS_URL, config.beaconId)
    api.agents(url).items
  }

  override suspend fun registerPushToken(token: String?): Boolean {
    val auth = buildAuthHeader()
    // The app id is read from a context string under this key on each registration.
    val appId = config.context.getStringOrEmpty("com.melvinia.beacon.APP_ID")
    val request = RegisterPushTokenRequestBodyApi(token)
    // A null token is passed through in the request body unchanged.
    val response = api.registerPushToken(auth, config.beaconId, appId, config.installId, request)
    return if (response.response.isSuccessful) {
      true
    } else if (response.response.code == 404) {
      false
    } else {
      throw ApiException(response)
    }
  }

  /**
   * Uses the URL exactly as given and sends no auth header.
   */
  override suspend fun downloadAttachment(
    attachmentUrl: String
  ) = api.downloadAttachment(attachmentUrl)

  override suspend fun getCustomFields() =
    api.customFields(config.beaconId).items

  /**
   * Unlike downloadAttachment, this call carries the auth header and is scoped by conversation and
   * attachment id.
   */
  override suspend fun downloadThreadAttachment(
    conversationId: String,
    attachmentId: String
  ) = api.downloadThreadAttachment(buildAuthHeader(), config.beaconId, conversationId, attachmentId)

  override suspend fun getChatToken(
    chatId: String
  ): String {
    val auth = buildAuthHeader()
    return api.chatToken(auth, config.beaconId, config.installId, chatId).token
  }

  /**
   * Attachments may be null and go into the reply body as given. The method returns nothing and
   * signals any non-success code by throwing.
   */
  override suspend fun sendReply(
    conversationId: String,
    text: String,
    attachments: List<AttachmentItem>?
  ) {
    val auth = buildAuthHeader()
    val replyBody = ConversationReplyBody(text, attachments)
    val response = api.sendReply(auth, config.beaconId, conversationId, replyBody)
    if (!response.response.isSuccessful) throw ApiException(response)
  }

  override suspend fun searchArticles(
    page: Int,
    query: String
  ): ArticleSearchResponseApi {
    // On success the raw response is cached before the page of results is returned.
    return when (val result = api.search(config.beaconId, query, page).awaitResult()) {
      is SuccessResult -> {
        articleCache.cache(result.response)
        result.value
      }
      is ErrorResult -> throw result.error
      is ExceptionResult -> throw result.exception
    }
  }

  override suspend fun getConversations(page: Int) =
    api.conversations(buildAuthHeader(), config.beaconId, page)

  override suspend fun getBeacon() = run {
    // BEACON_URL is the CDN base plus only the beacon id.
    val url = String.format(Companion.BEACON_URL, config.beaconId)
    api.beacon(url)
  }

  override suspend fun markConversationThreadAsRead(
    conversationId: String,
    threadId: String
  ) {
    val response = api.markConversationThreadAsRead(
      buildAuthHeader(),
      config.beaconId,
      conversationId,
      threadId
    )
    // Any non-success status throws ApiException, with no special case for 404.
    if (!response.response.isSuccessful) throw ApiException(response)
  }

  override suspend fun submitArticleFeedback(
    articleId: String,
    feedback: ArticleFeedbackBodyApi
  ) {
    // Sends no auth header; the feedback is keyed by install id.
    val response = api.articleFeedback(config.beaconId, articleId, config.installId, feedback)
    return if (response.response.isSuccessful) Unit
    else throw ApiException(response)
  }

  override suspend fun getConversationThreads(
    page: Int,
    conversationId: String
  ) = api.conversationThreads(buildAuthHeader(), config.beaconId, conversationId, page)

  /**
   * Chooses signature mode only when the messaging auth type is not basic and the signature string
   * is non-empty. For example, an email "a@b" with an empty signature yields "Beacon
   * Email=a@b,DeviceId=" followed by the install id.
   */
  private fun buildAuthHeader(): String {
    return with(config) {
      val email = context.getStringOrEmpty("com.melvinia.beacon.EMAIL")
      val signature = context.getStringOrEmpty("com.melvinia.beacon.SIGNATURE")

      if (configWithOverrides.messaging.authType !== BeaconAuthType.basic && signature.isNotEmpty()) {
        "Beacon Email=$email,Signature=$signature"
      } else {
        "Beacon Email=$email,DeviceId=${config.installId}"
      }
    }
  }

  /**
   * These are getters, so each access re-reads BeaconEndpoints.cdnBaseUrl. The %s in each template
   * is filled with the beacon id through String.format.
   */
  companion object {
    private val ARTICLE_SUGGESTIONS_URL get() = BeaconEndpoints.cdnBaseUrl + "%s/docs/suggestions"
    private val AGENTS_URL get() = BeaconEndpoints.cdnBaseUrl + "%s/agents"
    private val BEACON_URL get() = BeaconEndpoints.cdnBaseUrl + "%s"
  }
}
