package app.conversation2

import app.data.DataSourceProvider
import app.data.impl.DataSourceImpl

class ConversationUpdater(private val api: DataSourceProvider) {

    /**
     * Success returns ArticleLoadedState with no payload; any exception becomes
     * ArticleUpdateError.
     */
    suspend fun updateConversation(conversationId: String, text: String): Any = try {
        (api as DataSourceImpl).client.updateConversation(conversationId, text)
        ArticleLoadedState
    } catch (e: Exception) {
        ArticleUpdateError(e)
    }
}
