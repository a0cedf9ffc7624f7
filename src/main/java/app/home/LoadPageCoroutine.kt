package app.home

import app.articles.ArticleErrorState
import app.articles.ArticleFailedState
import app.articles.ArticleLoadingState
import app.articles.ArticlePageFailedState
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.loadPageCoroutine(
    page: Int,
    query: String
) {
    // Page 1 or less sets ArticleErrorState(query) first; higher pages use
    // ArticleLoadingState.
    setState(if (page > 1) ArticleLoadingState else ArticleErrorState(query))
    try {
        setState(withContext(ioContext) { sendRequestCoroutine(page, query) })
    } catch (exc: Exception) {
        // Failure splits on page > 1 the same way.
        setState(if (page > 1) ArticlePageFailedState else ArticleFailedState(query))
    }
}
