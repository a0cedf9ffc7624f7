/*
 * Runs feedbackApi.observe for a source on ioContext and mirrors the call in the feedback flags.
 * The second flag is set while waiting and then cleared. The third flag is set on any result other
 * than FeedbackSuccess, and the fourth when the source is CustomerInitiatedFeedback.
 * RefreshArticleCoroutine wraps this as a block that can be launched.
 */
package app.article

import app.feedback.FeedbackSource
import app.repository.CustomerInitiatedFeedback
import app.repository.FeedbackSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun ArticleDetailsViewModel.refreshArticleCoroutine(source: FeedbackSource) {
    ArticleDetailsViewModel.updateFeedbackInfo(this, ArticleFeedbackInfoUiState(false, true, false, false))

    val result = withContext(ioContext) {
        observeSourceCoroutine(source)
    }

    val success = result is FeedbackSuccess
    ArticleDetailsViewModel.updateFeedbackInfo(
        this,
        ArticleFeedbackInfoUiState(
            false,
            false,
            !success,
            source is CustomerInitiatedFeedback
        )
    )

    if (success) {
        val articleId = source.requestedArticleId
        // The refetch is launched in errorScope, so this function returns before it finishes, and
        // the refetch shows no loading entry.
        errorScope.launch(uiContext) {
            fetchArticleCoroutine(true, articleId, false)
        }
    }
}

/** refreshArticleCoroutine as a block to launch. */
class RefreshArticleCoroutine(
    private val viewModel: ArticleDetailsViewModel,
    private val source: FeedbackSource,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshArticleCoroutine(source)
}
