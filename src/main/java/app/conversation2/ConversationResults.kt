package app.conversation2

import app.data.ConversationData
import com.melvinia.beacon.internal.domain.model.ConversationThreadsApi

/** ConversationFetcher's result; fromCache tells that a reply draft is kept for the conversation. */
sealed class ConversationResult
class ConversationSuccess(val conversation: ConversationData, val fromCache: Boolean) : ConversationResult()
class ConversationFailure(val error: Throwable) : ConversationResult()

/** ThreadsPageFetcher's result. */
sealed class ThreadsResult
class ThreadsSuccess(val page: ConversationThreadsApi, val hasMore: Boolean) : ThreadsResult()
class ThreadsFailure(val error: Throwable) : ThreadsResult()

/** ConversationUpdater's result: the thread was marked read, or the call failed. */
sealed class ThreadReadResult
object ThreadMarkedRead : ThreadReadResult()
class ThreadReadFailure(val error: Throwable) : ThreadReadResult()

/**
 * Marks threads read in the conversation the screen has open, and tells which conversation that
 * is while the screen shows it.
 */
class ThreadActionUseCase(private val updater: ConversationUpdater) {
    @Volatile
    var openConversationId: String? = null
        private set

    fun track(conversationId: String) {
        openConversationId = conversationId
    }

    fun cancel(conversationId: String) {
        if (openConversationId == conversationId) openConversationId = null
    }

    suspend fun updateConversation(conversationId: String, threadId: String) =
        updater.updateConversation(conversationId, threadId)
}
