package app.mock

import app.request.ConversationCreate
import app.upload.AttachmentUpload
import com.melvinia.beacon.internal.core.model.ArticleDetailsApi
import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.BeaconConversationsApi
import com.melvinia.beacon.internal.domain.model.ConversationApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import com.melvinia.beacon.model.BeaconUser
import okhttp3.ResponseBody

/** The id of an uploaded attachment, as a conversation or reply names it. */
typealias AttachmentItem = String

/**
 * The help desk's API as the app uses it: BeaconRemoteDataSource over the network,
 * MockBeaconService with canned answers.
 */
interface BeaconRemoteApi {
    suspend fun getBeacon(): BeaconConfigApi

    suspend fun getAgents(): List<BeaconAgent>

    suspend fun getCustomFields(): List<CustomField>

    suspend fun getArticleSuggestions(): List<*>

    suspend fun searchArticles(page: Int, query: String): ArticleSearchResponseApi

    suspend fun getArticle(articleId: String): ArticleDetailsApi

    suspend fun submitArticleFeedback(articleId: String, feedback: ArticleFeedbackBodyApi)

    /** Tells the help desk who the customer is; the status says whether it knew them. */
    suspend fun identify(user: BeaconUser): CustomerStatus

    /** Returns the new attachment's id. */
    suspend fun uploadAttachment(attachment: AttachmentUpload): String

    suspend fun downloadAttachment(attachmentUrl: String): ResponseBody

    suspend fun downloadThreadAttachment(conversationId: String, attachmentId: String): ResponseBody

    suspend fun getConversationsCount(): Int

    suspend fun getConversations(page: Int): BeaconConversationsApi

    suspend fun getConversation(conversationId: String): ConversationApi

    suspend fun getConversationThreads(page: Int, conversationId: String): ConversationThreadsApi

    /** Returns the new conversation's id. */
    suspend fun createConversation(
        conversation: ConversationCreate,
        attachments: ArrayList<AttachmentItem>,
        timelineEvents: List<TimelineEvent>,
        customFields: LinkedHashMap<String, String>
    ): String

    suspend fun sendReply(conversationId: String, text: String, attachments: List<AttachmentItem>?)

    suspend fun markConversationThreadAsRead(conversationId: String, threadId: String)

    /** False when the help desk knows no such conversation. */
    suspend fun subscribeToConversation(conversationId: String): Boolean

    /** False when the help desk knows no such device. */
    suspend fun registerPushToken(token: String?): Boolean

    suspend fun getAnonymousChatToken(): String

    suspend fun getChatToken(chatId: String): String
}
