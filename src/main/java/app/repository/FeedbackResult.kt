package app.repository

/** What FeedbackApi.observe gives: the help desk took the rating, or the request failed. */
sealed class FeedbackResult

object FeedbackSuccess : FeedbackResult()

class FeedbackFailure(val error: Throwable) : FeedbackResult()

/**
 * A rating after which the customer goes on to the escalation sheet: a failed send doesn't bring
 * the rating bar back under it.
 */
interface CustomerInitiatedFeedback
