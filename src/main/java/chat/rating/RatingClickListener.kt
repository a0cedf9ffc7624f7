/*
 * Turns clicks on the rating panel's views into store events, with the code given at construction
 * choosing the handler. Codes 0 to 6 cover the three rating icons, opening feedback, entering the
 * edit field, skip and submit, and any other code dispatches GoToInboxEvent.
 */
package chat.rating

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import views.hideKeyboard

/**
 * Click handler for the rating views; [action] selects which view it serves.
 */
internal class RatingClickListener(
    private val presenter: ChatRatingPresenter,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(presenter) {
            when (action) {
                0 -> store.dispatch(PositiveRatingEvent)
                1 -> store.dispatch(NeutralRatingEvent)
                2 -> store.dispatch(NegativeRatingEvent)

                3 -> store.dispatch(
                    ChatExpandFeedbackEvent
                )

                // Acts only while the activity is alive and the layout is in the add-feedback
                // state; it then moves to landscape editing, focuses the clicked field, asks for
                // the keyboard and puts the caret after the text.
                4 -> {
                    if (isActivityAlive() &&
                        motionLayout.currentState == ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK
                    ) {
                        motionLayout.transitionToState(ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK_LANDSCAPE)
                        (view as EditText).apply {
                            requestFocus()
                            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                                this,
                                InputMethodManager.SHOW_IMPLICIT
                            )
                            setSelection(text.length)
                        }
                    }
                }

                5 -> store.dispatch(SkipRatingEvent)

                6 -> {
                    // The keyboard is hidden before the field's current text is sent.
                    hideKeyboard(binding.ratingFeedbackEditMode)
                    // Send rating event
                    store.dispatch(
                        SendRatingEvent(
                            binding.ratingFeedbackEditMode.text.toString()
                        )
                    )
                }

                else -> store.dispatch(GoToInboxEvent)

            }
        }
    }
}
