/*
 * Loads one conversation through the data source client and checks whether a non-empty reply draft
 * is cached for it, returning a success or failure result.
 */
package app.conversation2

import app.cache.ConversationCache
import app.data.DataSourceProvider
import app.data.impl.DataSourceImpl

class ConversationFetcher(private val api: DataSourceProvider, private val cache: ConversationCache) {

    /**
     * Any exception, including from the draft cache load, yields ConversationFailure.
     */
    suspend fun loadConversation(conversationId: String): ConversationResult = try {
        val data = (api as DataSourceImpl).client.getConversation(conversationId)
        // A missing cache entry becomes an empty string, so hasReplyDraft is false both when no
        // draft is stored and when the stored draft is empty.
        val replyDraft = cache.load()[conversationId].orEmpty()
        val hasReplyDraft = replyDraft.isNotEmpty()
        ConversationSuccess(data, hasReplyDraft)
    } catch (exception: Exception) {
        ConversationFailure(exception)
    }
}
