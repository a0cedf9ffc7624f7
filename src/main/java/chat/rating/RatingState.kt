package chat.rating

import androidx.annotation.ColorRes
import app.chat3.AuthorUi
import com.melvinia.beacon.ui.R

enum class Rating { POSITIVE, NEUTRAL, NEGATIVE }

/** Which move of the rating panel a state asks for; NOOP leaves the MotionLayout where it is. */
enum class RatingTransition { NOOP, SUBMIT_ENABLED, CHAT_EXPANDED, RATING_SENT, CHAT_SKIPPED, RATE_CHAT }

/**
 * The rating panel: the agent rated, the face chosen and the comments typed. [charCount] is the
 * number of characters still allowed; past the limit it goes negative, shows red and Submit is off.
 */
data class RatingState(
    val transition: RatingTransition,
    val author: AuthorUi?,
    val rating: Rating?,
    val comments: String,
    val isSubmitEnabled: Boolean,
    val charCount: Int,
    val shouldShowCharCount: Boolean,
) {
    @get:ColorRes
    val colorRes: Int
        get() = if (charCount < 0) R.color.hs_beacon_chat_rating_char_count_over else R.color.hs_beacon_chat_rating_char_count

    companion object {
        const val MAX_COMMENTS_LENGTH = 500

        val initial = RatingState(RatingTransition.NOOP, null, null, "", false, MAX_COMMENTS_LENGTH, false)
    }
}

/** One-off events of the rating panel. */
sealed class RatingEvent

/** The panel is done: [result] is the rating sent, or null when it was skipped. */
data class ChatCloseEvent(val result: Rating?) : RatingEvent()

/** Skipping would drop the typed comments: ask first. */
object ChatDiscardEvent : RatingEvent()

object ChatResetEvent : RatingEvent()

// The panel's actions. RateChatEvent starts rating the chat with the agent who took it.
data class RateChatEvent(val author: AuthorUi)
object PositiveRatingEvent
object NeutralRatingEvent
object NegativeRatingEvent
object ChatExpandFeedbackEvent
data class CommentsChangedEvent(val comments: String)
object SkipRatingEvent
data class SendRatingEvent(val comments: String)
object GoToInboxEvent
