/*
 * Two FeedbackSource requests whose positive flag is fixed by the class; only the negative one is
 * also CustomerInitiatedFeedback.
 */
package app.api

import app.feedback.FeedbackSource
import app.repository.CustomerInitiatedFeedback

class PositiveRatingRequest(
    override val articleId: String,
    override val requestedArticleId: String,
) : FeedbackSource {
    override val positive get() = true
}

class NegativeRatingRequest(
    override val articleId: String,
    override val requestedArticleId: String,
) : FeedbackSource, CustomerInitiatedFeedback {
    override val positive get() = false
}
