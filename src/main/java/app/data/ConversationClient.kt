package app.data

import app.mock.BeaconRemoteApi
import com.melvinia.beacon.internal.domain.model.ConversationThread
import com.melvinia.beacon.internal.domain.model.ConversationThreadPreviewApi
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi

/** A conversation with its newest threads, its first thread and its thread count. */
data class ConversationData(
    val id: String,
    val subject: String?,
    val firstThread: ConversationThreadPreviewApi,
    val threads: List<ConversationThread>,
    val threadCount: Int,
    val linkedArticleIds: Map<String, String>,
)

/** The conversation calls of the help desk's API, as the conversation use cases make them. */
class ConversationClient(private val api: BeaconRemoteApi) {

    /** The threads come newest first; the first thread is the last one of the last page. */
    suspend fun getConversation(conversationId: String): ConversationData {
        val conversation = api.getConversation(conversationId)
        val paging = conversation.threads.paging
        val oldest = if (paging.pages <= 1) conversation.threads.items.last()
        else api.getConversationThreads(paging.pages, conversationId).items.last()
        return ConversationData(
            conversation.id,
            conversation.subject,
            ConversationThreadPreviewApi(oldest.preview ?: oldest.body, oldest.createdAt, oldest.createdBy, oldest.id),
            conversation.threads.items,
            maxOf(paging.count, conversation.threads.items.size),
            emptyMap(),
        )
    }

    suspend fun getThreads(page: Int, conversationId: String): ConversationThreadsApi =
        api.getConversationThreads(page, conversationId)

    /** Marks the thread read. */
    suspend fun updateConversation(conversationId: String, threadId: String) =
        api.markConversationThreadAsRead(conversationId, threadId)

    suspend fun getConversations(page: Int) = api.getConversations(page)
}
