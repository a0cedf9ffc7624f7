/*
 * Loads one page of conversation previews and keeps only the previews that have at least one
 * thread.
 */
package app.conversation2

import app.data.DataSourceProvider
import app.data.impl.DataSourceImpl

import java.util.ArrayList

class PreviewListFetcher(private val api: DataSourceProvider) {

    suspend fun loadPreviews(page: Int): PreviewListResult {
        val result = (api as DataSourceImpl).client.getConversations(page)
        val previews = ArrayList<Any>()
        result.items.forEach { preview ->
            if (preview.threadCount > 0) {
                previews.add(preview)
            }
        }
        // The last flag is true only for page 1; for example, loading page 2 passes false.
        return PreviewListResult(previews, result.paging.hasMore, page == 1)
    }
}
