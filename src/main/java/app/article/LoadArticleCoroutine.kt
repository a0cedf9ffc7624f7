/*
 * Fetches an article through api and maps success, not-found or failure to a matching load state.
 * It returns that state merged into the current list but does not store it.
 */
package app.article

internal suspend fun ArticleDetailsViewModel.loadArticleCoroutine(articleId: String): List<*> {
    val newState = when (val result = api.getArticle(articleId)) {
        is app.repository.Success ->
            ArticleLoadSuccess(articleId, result.article, ArticleFeedbackInfoUiState(false, false, false, false))
        is app.repository.NotFound ->
            ArticleNotFound(articleId)
        is app.repository.Failure ->
            ArticleLoadingError(articleId)
    }
    return mergeArticleState(getArticles(), newState, false)
}
