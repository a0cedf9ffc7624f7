/*
 * Submits an article rating through the remote API and returns FeedbackSuccess or FeedbackFailure
 * instead of throwing.
 */
package app.api

import app.feedback.FeedbackSource
import app.mock.BeaconRemoteApi
import app.repository.FeedbackFailure
import app.repository.FeedbackResult
import app.repository.FeedbackSuccess
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import kotlinx.coroutines.CancellationException

/** Sends an article's rating to the help desk. */
class FeedbackApi(private val remote: BeaconRemoteApi) {

    suspend fun observe(source: FeedbackSource): FeedbackResult = try {
        remote.submitArticleFeedback(source.articleId, ArticleFeedbackBodyApi(source.positive))
        FeedbackSuccess
    } catch (e: CancellationException) {
        // Rethrown so cancelling the caller's coroutine still stops it instead of reading as a
        // failed rating.
        throw e
    } catch (e: Exception) {
        FeedbackFailure(e)
    }
}
