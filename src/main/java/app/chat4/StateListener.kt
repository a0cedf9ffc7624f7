/*
 * Motion layout state callbacks for two kinds of owner. Kind 0 drives a ChatStateMachine for the
 * chat header; any other kind drives a ChatRatingPresenter's feedback form in
 * onLayoutStateChanged, while onRatingModeChanged acts only for kind 1. For the header, each
 * reported id is mapped to a ChatHeaderState and stored, then the matching transition is applied,
 * with collapsed states falling back to a collapse transition. For rating, entering an
 * add-feedback state enables the feedback transition and field, focuses the field and shows the
 * keyboard; leaving those states hides the keyboard.
 */
package app.chat4

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.constraintlayout.motion.widget.MotionLayout
import beacon.ui.binding.ChatBinding
import logging.LoggerHolder
import motion.MotionStateListener
import chat.rating.ChatRatingPresenter
import rating.RatingSelectedAction
import views.hideKeyboard

class StateListener(val owner: Any, val kind: Int) : MotionStateListener() {
    override fun onLayoutStateChanged(stateId: Int, layout: MotionLayout) {
        when (kind) {
            0 -> {
                val state: ChatHeaderState = ChatHeaderStateCompanion.fromId(stateId)
                state.toString()
                LoggerHolder.d()
                // Unknown ids, and any state reported while the chat-ended transition is current,
                // are ignored, which leaves the ended transition in place.
                if (state != ChatHeaderState.UNKNOWN && (owner as ChatStateMachine).currentTransition !is ChatEndedTransition) {
                    owner.updateState(state)
                    val transition: ChatHeaderTransition? = ChatStateMachine.transitionFor(state)
                    if (transition != null) {
                        // A direct transition is applied with 0f, unlike the 1f used for the
                        // collapse fallback below.
                        owner.applyTransition(transition, 0f)
                    } else {
                        // Collapsed states without a direct transition are applied at their end position
                        val collapseTransition: ChatHeaderTransition? = when {
                            state == ChatHeaderState.NO_AGENTS_COLLAPSED -> CollapseNoAgentsTransition.COLLAPSE_NO_AGENTS
                            state == ChatHeaderState.AGENTS_COLLAPSED -> CollapseAgentsTransition.COLLAPSE_AGENTS
                            state == ChatHeaderState.ASSIGNED_AGENT_COLLAPSED -> CollapseAgentAssignedTransition.COLLAPSE_AGENT_ASSIGNED
                            else -> null
                        }
                        if (collapseTransition != null) owner.applyTransition(collapseTransition, 1f)
                    }
                }
            }
            else -> {
                // -1 is reported when there is no current state
                if (stateId != -1) {
                    val presenter: ChatRatingPresenter = owner as ChatRatingPresenter
                    // True only in the portrait or landscape add-feedback state. For example,
                    // reaching STATE_RATE_ON_RATING_SELECTED sets it false, which disables both
                    // the feedback transition and the edit field.
                    val showFeedbackVisibility = stateId == ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK || stateId == ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK_LANDSCAPE
                    presenter.motionLayout.getTransition(ChatRatingPresenter.TRANSITION_RATE_CHAT_ADD_FEEDBACK).setEnable(showFeedbackVisibility)
                    val binding: ChatBinding = presenter.binding
                    binding.ratingFeedbackEditMode.setEnabled(showFeedbackVisibility)
                    // Portrait add-feedback continues only while the activity is alive, and
                    // landscape add-feedback always continues. Every other state returns, after
                    // dispatching RatingSelectedAction if it is the rating-selected state.
                    if (stateId == ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK) {
                        if (!presenter.isActivityAlive()) return
                    } else if (stateId != ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK_LANDSCAPE) {
                        if (stateId == ChatRatingPresenter.STATE_RATE_ON_RATING_SELECTED) {
                            presenter.store.dispatch(RatingSelectedAction)
                        }
                        return
                    }
                    val view: View = binding.ratingFeedbackEditMode
                    view.requestFocus()
                    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                    val editText: EditText = binding.ratingFeedbackEditMode
                    // Puts the cursor after any existing text, so typing appends.
                    editText.setSelection(editText.text.length)
                }
            }
        }
    }

    override fun onRatingModeChanged(stateId: Int) {
        when (kind) {
            1 -> {
                val presenter: ChatRatingPresenter = owner as ChatRatingPresenter
                // The keyboard is hidden and the cursor reset when the activity is not alive or
                // the new state is neither add-feedback state. Staying in feedback with a live
                // activity leaves both untouched.
                if (!presenter.isActivityAlive() ||
                    stateId != ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK && stateId != ChatRatingPresenter.STATE_RATE_ON_ADD_FEEDBACK_LANDSCAPE
                ) {
                    val binding: ChatBinding = presenter.binding
                    hideKeyboard(binding.ratingFeedbackEditMode)
                    binding.ratingFeedbackEditMode.setSelection(0)
                }
            }
        }
    }
}
