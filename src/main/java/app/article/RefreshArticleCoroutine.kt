package app.article

import app.feedback.FeedbackSource
import app.repository.CustomerInitiatedFeedback
import app.repository.FeedbackSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ArticleDetailsViewModel.refreshArticleCoroutine(source: FeedbackSource) {
    // Marked submitting before the IO call.
    updateFeedback(ArticleFeedbackInfoUiState(isSubmitting = true))

    val result = withContext(ioContext) {
        observeSourceCoroutine(source)
    }

    val success = result is FeedbackSuccess
    updateFeedback(
        ArticleFeedbackInfoUiState(
            isSubmitting = false,
            isError = !success,
            wasCustomerInitiated = source is CustomerInitiatedFeedback
        )
    )

    // Only on success is the article refetched remotely, without loading UI, in a separate launch
    // that this function does not wait for.
    if (success) {
        val articleId = source.articleId()
        errorScope.launch(uiContext) {
            fetchArticleCoroutine(true, articleId, false)
        }
    }
}
