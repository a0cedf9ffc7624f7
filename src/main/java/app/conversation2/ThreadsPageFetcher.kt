package app.conversation2

import app.data.DataSourceProvider
import app.data.impl.DataSourceImpl

class ThreadsPageFetcher(private val api: DataSourceProvider) {

    /**
     * Failures become an ArticleRetryAction result; hasMore comes from the response paging.
     */
    suspend fun loadThreads(page: Int, conversationId: String): Any = try {
        val result = (api as DataSourceImpl).client.getThreads(page, conversationId)
        ArticleClickHandlers(result, result.paging.hasMore)
    } catch (e: Exception) {
        ArticleRetryAction(e)
    }
}
