package app.home

import app.articles.ArticleErrorState
import app.articles.ArticleFailedState
import app.articles.ArticleLoadingState
import app.articles.ArticlePageFailedState
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.loadPageCoroutine(
    context: Int,
    duration: String
) {
    // Context 1 or less sets ArticleErrorState(duration) first; higher pages use
    // ArticleLoadingState.
    setState(if (context > 1) ArticleLoadingState else ArticleErrorState(duration))
    try {
        setState(withContext(ioContext) { sendRequestCoroutine(context, duration) })
    } catch (exc: Exception) {
        // Failure splits on context > 1 the same way.
        setState(if (context > 1) ArticlePageFailedState else ArticleFailedState(duration))
    }
}
