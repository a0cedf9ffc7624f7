/*
 * Turns an article search response into one page of UI items and tells whether another page
 * follows.
 */
package search

import com.melvinia.beacon.internal.core.model.ArticleSearchResponseApi
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleUI

/** One page of the articles that match [query]; [page] of [pages]. */
data class SearchResult(
    val query: String,
    val items: List<ArticleUI>,
    val page: Int,
    val pages: Int,
) {
    /**
     * True while page is below pages: page 2 of 3 has more, page 3 of 3 does not.
     */
    val hasMorePages: Boolean
        get() = page < pages

    companion object {
        /**
         * With no paging in the response, page and pages both become the requested page, so a
         * request for page 2 yields 2 of 2 and no more pages.
         */
        fun of(query: String, page: Int, response: ArticleSearchResponseApi) = SearchResult(
            query,
            response.items.map { ArticleDocUI(it.id, it.name, it.preview, it.url) },
            response.paging?.page ?: page,
            response.paging?.pages ?: page,
        )
    }
}
