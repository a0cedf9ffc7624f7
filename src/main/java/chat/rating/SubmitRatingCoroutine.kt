package chat.rating

import app.chat2.ChatResult
import app.chat2.Sentiment

/**
 * Sends the selected rating, mapped to a [Sentiment], together with the given comments.
 */
internal suspend fun ChatRatingViewModel.submitRating(
    comments: String
): ChatResult {
    // Submitting is only valid after a rating is chosen; with none selected this throws instead of
    // sending anything.
    val rating = state.rating
        ?: throw IllegalStateException("Required value was null.")

    val sentiment = when (rating) {
        Rating.POSITIVE -> Sentiment.POSITIVE
        Rating.NEUTRAL -> Sentiment.NEUTRAL
        Rating.NEGATIVE -> Sentiment.NEGATIVE
    }

    return chatRater.rateChat(sentiment, comments)
}
