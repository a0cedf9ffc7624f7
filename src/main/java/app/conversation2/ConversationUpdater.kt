/*
 * Marks one thread of a conversation as read through the data source client and reports the
 * outcome as ThreadMarkedRead or ThreadReadFailure.
 */
package app.conversation2

import app.data.DataSourceProvider
import app.data.impl.DataSourceImpl

class ConversationUpdater(private val api: DataSourceProvider) {

    /**
     * Success returns ThreadMarkedRead with no payload; any exception becomes
     * ThreadReadFailure.
     */
    suspend fun updateConversation(conversationId: String, threadId: String): ThreadReadResult = try {
        (api as DataSourceImpl).client.updateConversation(conversationId, threadId)
        ThreadMarkedRead
    } catch (e: Exception) {
        ThreadReadFailure(e)
    }
}
