/*
 * Keeps the rating panel's state and turns each dispatched action into either a new RatingState,
 * followed by render(), or a one-off event. Rating starts with RateChatEvent, which resets
 * everything. Faces and comment edits then update the state, and SendRatingEvent launches the send
 * in a main-thread scope, turning Submit back on if the send fails. Two flags, submitShown and
 * discardAsked, carry memory between actions that the state itself does not hold.
 */
package chat.rating

import app.chat2.ChatRater
import app.chat2.IdleState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.LoggerHolder
import mvi.Store
import rating.RatingSelectedAction

/**
 * The rating panel's store: a face and comments are chosen, then the rating is sent through
 * [chatRater] or skipped. Skipping with comments typed asks first (ChatDiscardEvent); the
 * dialog's confirm skips.
 */
class ChatRatingViewModel(val chatRater: ChatRater) : Store() {

    var state: RatingState = RatingState.initial
        private set

    override val currentState: Any
        get() = state

    /**
     * SupervisorJob keeps one failed send from cancelling the scope. Main.immediate runs the
     * send's start and its state updates on the main thread, without a redispatch when it is
     * already there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** Submit already shows, so a new face needs no move. */
    private var submitShown = false

    private var discardAsked = false

    override fun dispatch(action: Any) {
        when (action) {
            is RateChatEvent -> {
                submitShown = false
                discardAsked = false
                update(RatingState.initial.copy(transition = RatingTransition.RATE_CHAT, author = action.author))
            }
            PositiveRatingEvent -> choose(Rating.POSITIVE)
            NeutralRatingEvent -> choose(Rating.NEUTRAL)
            NegativeRatingEvent -> choose(Rating.NEGATIVE)
            RatingSelectedAction -> submitShown = true
            ChatExpandFeedbackEvent -> update(state.copy(transition = RatingTransition.CHAT_EXPANDED))
            is CommentsChangedEvent -> {
                discardAsked = false
                // Counts the characters left out of the 500-character limit. With 503 characters
                // typed this gives -3, which turns Submit off and the count red.
                val left = RatingState.MAX_COMMENTS_LENGTH - action.comments.length
                update(
                    state.copy(
                        transition = RatingTransition.NOOP, comments = action.comments, charCount = left,
                        shouldShowCharCount = action.comments.isNotEmpty(),
                        isSubmitEnabled = state.rating != null && left >= 0
                    )
                )
            }
            SkipRatingEvent -> {
                // Blank comments skip at once. Otherwise the first skip only asks, and a second
                // skip, as the dialog's confirm sends, goes through. Typing resets discardAsked,
                // so an edit after asking makes the next skip ask again.
                if (state.comments.isNotBlank() && !discardAsked) {
                    discardAsked = true
                    emit(ChatDiscardEvent)
                } else {
                    update(state.copy(transition = RatingTransition.CHAT_SKIPPED, comments = "", shouldShowCharCount = false))
                    emit(ChatCloseEvent(null))
                }
            }
            is SendRatingEvent -> send(action.comments)
            GoToInboxEvent -> emit(ChatCloseEvent(state.rating))
        }
    }

    private fun choose(rating: Rating) {
        val transition = if (submitShown) RatingTransition.NOOP else RatingTransition.SUBMIT_ENABLED
        // Submit follows the comment length as well as the face. With 503 characters typed,
        // charCount is -3, so picking a face still leaves Submit off.
        update(state.copy(transition = transition, rating = rating, isSubmitEnabled = state.charCount >= 0))
    }

    private fun send(comments: String) {
        // Submit stays off while the rating is on its way, so it is sent once.
        update(state.copy(transition = RatingTransition.NOOP, comments = comments, isSubmitEnabled = false))
        scope.launch {
            val result = submitRating(comments)
            if (result is IdleState) {
                update(state.copy(transition = RatingTransition.RATING_SENT, shouldShowCharCount = false))
            } else {
                LoggerHolder.e("Rating the chat failed: $result")
                update(state.copy(transition = RatingTransition.NOOP, isSubmitEnabled = true))
            }
        }
    }

    private fun update(newState: RatingState) {
        state = newState
        render()
    }
}
