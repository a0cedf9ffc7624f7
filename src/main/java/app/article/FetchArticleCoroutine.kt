package app.article

import kotlinx.coroutines.withContext

internal suspend fun ArticleDetailsViewModel.fetchArticleCoroutine(
    remoteFetch: Boolean,
    articleId: String,
    showLoadingUi: Boolean
) {
    // Only a cached ArticleLoadSuccess skips the network; other cached states, or remoteFetch
    // true, always load.
    if (!remoteFetch) {
        val cached = articleCache.articles[articleId]
        if (cached is ArticleLoadSuccess) {
            setArticles(mergeArticleState(getArticles(), cached.copyWithFeedback(), true))
            return
        }
    }

    if (showLoadingUi) {
        // The loading state goes in before the IO call.
        setArticles(mergeArticleState(getArticles(), ArticleLoadingState(articleId), false))
    }

    val newState = withContext(ioContext) {
        loadArticleCoroutine(articleId)
    }

    setArticles(newState)
}
