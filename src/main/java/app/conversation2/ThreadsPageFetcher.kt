package app.conversation2

import app.data.DataSourceProvider
import app.data.impl.DataSourceImpl

class ThreadsPageFetcher(private val api: DataSourceProvider) {

    /**
     * Failures become a ThreadsFailure result; hasMore comes from the response paging.
     */
    suspend fun loadThreads(page: Int, conversationId: String): ThreadsResult = try {
        val result = (api as DataSourceImpl).client.getThreads(page, conversationId)
        ThreadsSuccess(result, result.paging.hasMore)
    } catch (e: Exception) {
        ThreadsFailure(e)
    }
}
