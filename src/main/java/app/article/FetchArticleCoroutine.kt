/*
 * Puts one article's load state into the view model's list. Unless remoteFetch is set, a cached
 * ArticleLoadSuccess is merged back and nothing is fetched. Otherwise a loading entry is merged
 * first when showLoadingUi is true, and then loadArticleCoroutine runs on ioContext.
 * FetchArticleCoroutine wraps the call as a block that can be launched.
 */
package app.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun ArticleDetailsViewModel.fetchArticleCoroutine(
    remoteFetch: Boolean,
    articleId: String,
    showLoadingUi: Boolean
) {
    if (!remoteFetch) {
        val cached = articleCache.items[articleId]
        if (cached is ArticleLoadSuccess) {
            setArticles(mergeArticleState(getArticles(), ArticleLoadSuccess.copyWithFeedback(cached, cached.feedbackInfo, 4), true))
            return
        }
    }

    if (showLoadingUi) {
        setArticles(mergeArticleState(getArticles(), ArticleLoadingState(articleId), false))
    }

    val newState = withContext(ioContext) {
        loadArticleCoroutine(articleId)
    }

    // The result already holds the merged list, so it replaces the articles as it is.
    setArticles(newState)
}

/** fetchArticleCoroutine as a block to launch. */
class FetchArticleCoroutine(
    private val remoteFetch: Boolean,
    private val viewModel: ArticleDetailsViewModel,
    private val articleId: String,
    private val showLoadingUi: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.fetchArticleCoroutine(remoteFetch, articleId, showLoadingUi)
}
