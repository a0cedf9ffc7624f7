package app.article

internal suspend fun ArticleDetailsViewModel.loadArticleCoroutine(articleId: String): List<ArticleItem> {
    // Each repository outcome becomes exactly one state for articleId, merged into the current
    // list rather than replacing it.
    val newState = when (val result = api.getArticle(articleId)) {
        is app.repository.Success ->
            ArticleLoadSuccess(articleId, result.article, ArticleFeedbackInfoUiState())
        is app.repository.NotFound ->
            ArticleNotFound(articleId)
        is app.repository.Failure ->
            ArticleLoadingError(articleId)
    }
    return mergeArticleState(getArticles(), newState, false)
}
