/*
 * Forwards a feedback source to feedbackApi.observe and returns its result unchanged.
 */
package app.article

import app.feedback.FeedbackSource
import app.repository.FeedbackResult

internal suspend fun ArticleDetailsViewModel.observeSourceCoroutine(source: FeedbackSource): FeedbackResult =
    feedbackApi.observe(source)
