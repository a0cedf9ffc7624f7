/*
 * Drives the post-chat rating panel inside a MotionLayout. It fills the panel's texts and styles
 * once, then routes view clicks, focus changes and text edits into an injected Store. It turns
 * each RatingState the store renders into icon, title, counter and MotionLayout state changes, and
 * the state's RatingTransition picks which constraint set to move to. RATE_CHAT attaches the
 * layout's transition listener and the history list's layout and scroll listeners; CHAT_EXPANDED
 * or a ChatCloseEvent detaches the history listeners again. One-shot RatingEvents from the store
 * open the discard dialog, re-add the transition listener or post the close result to the chat
 * event bus.
 */
package chat.rating

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import beacon.ui.binding.ChatBinding
import chatstate.ChatEventBus
import com.melvinia.beacon.internal.presentation.extensions.formatName
import com.melvinia.beacon.ui.R
import app.chat4.ChatStateMachine
import app.chat4.StateListener
import events.ChatClosedEvent
import java.util.concurrent.atomic.AtomicInteger
import mvi.ControllerHost
import mvi.Store
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import platform.isAlive
import attachments.ThemeStyle
import attachments.StringResolver
import theme.applyStyle
import timber.log.Timber
import utils.observeKeyboardVisibility
import utils.onFocusChanged
import utils.onTextChanged
import views.fadeIn
import views.fadeOut

/**
 * Presenter for chat rating screen. Manages the MotionLayout state machine and handles user interactions
 * for rating chat experiences with positive, neutral or negative ratings and optional feedback.
 */
internal class ChatRatingPresenter(
    val motionLayout: MotionLayout,
    private val stateMachine: ChatStateMachine
) : ControllerHost<RatingState, RatingEvent>, KoinComponent {

    /**
     * The parent of motionLayout is the root bound here, so the layout must already sit in its
     * parent when this presenter is built; a null parent makes the cast throw.
     */
    val binding = ChatBinding.bind(motionLayout.parent as View)

    /**
     * Looked up by the STORE_NAME qualifier; the focus handler in init casts it to
     * ChatRatingViewModel, so the store registered under that name must be that type.
     */
    override val store: Store by inject(named(STORE_NAME))

    private val strings: StringResolver by inject()

    private val theme: ThemeStyle by inject()

    private val eventBus: ChatEventBus by inject()

    /**
     * Kept as one instance so that removeTransitionListener in onEvent drops the same object that
     * render and onEvent add.
     */
    private val transitionListener = StateListener(this, 1)

    private val keyboardHeight = AtomicInteger(0)

    /**
     * Built by the factory on first use, type 0; holding it in a lazy means add and remove in
     * setListenersAttached always work on one instance.
     */
    private val expandRatingViewListenerLazy = lazy(RatingDelegateFactory(0, this))

    /**
     * Factory type 1, the listener for the history list's scrolling; shared by add and remove like
     * the one above.
     */
    private val dismissKeyboardOnScrollListenerLazy = lazy(RatingDelegateFactory(1, this))

    /**
     * When the context is not an Activity, no keyboard watch is set up. Closing the keyboard
     * clears the edit field's focus, which makes the focus handler below move the layout back to
     * the skip-rating state unless the rating was sent.
     */
    init {
        (motionLayout.context as? Activity)?.observeKeyboardVisibility { isOpen ->
            if (!isOpen) {
                binding.ratingFeedbackEditMode.clearFocus()
            }
        }

        binding.run {
            // Each getOrDefault call takes a resource id, a configured value and a literal
            // fallback; both feedback fields get the same placeholder.
            ratingFeedbackReadOnly.hint = strings.getOrDefault(
                R.string.hs_beacon_chat_rating_comments_placeholder,
                strings.config.chatRatingCommentsPlaceholder,
                "Any additional feedback?"
            )

            ratingFeedbackEditMode.hint = strings.getOrDefault(
                R.string.hs_beacon_chat_rating_comments_placeholder,
                strings.config.chatRatingCommentsPlaceholder,
                "Any additional feedback?"
            )

            // The skip label comes straight from resources, with no configured value or literal
            // fallback.
            btnNoThanks.text =
                strings.context.getString(R.string.hs_beacon_chat_rating_button_skip)

            btnDone.text = strings.getOrDefault(
                R.string.hs_beacon_chat_rating_button,
                strings.config.chatRatingButton,
                "Submit"
            )

            ratingConfirmation.run {
                title.text = strings.getOrDefault(
                    R.string.hs_beacon_chat_end_chat_header_success,
                    strings.config.chatEndCalloutHeading,
                    "All done!"
                )

                description.text = strings.getOrDefault(
                    R.string.hs_beacon_chat_end_chat_description_success,
                    strings.config.chatEndCalloutMessage,
                    "A copy of this conversation will land in your inbox shortly"
                )

                ratingConfirmationButton.text = strings.getOrDefault(
                    R.string.hs_beacon_chat_end_call_out_link,
                    strings.config.chatEndCalloutLink,
                    "Return home"
                )
            }

            btnDone
                .applyStyle(theme)

            ratingConfirmation.ratingConfirmationButton
                .applyStyle(theme)

            // Each view gets its own RatingClickListener whose code picks the action: 0 to 2
            // choose a rating, 3 opens feedback, 4 enters edit mode, 5 skips, 6 submits and 7 goes
            // to the inbox.
            positiveRating.setOnClickListener(RatingClickListener(this@ChatRatingPresenter, 0))
            neutralRating.setOnClickListener(RatingClickListener(this@ChatRatingPresenter, 1))
            negativeRating.setOnClickListener(
                RatingClickListener(
                    this@ChatRatingPresenter,
                    2
                )
            )
            // The read-only field stays disabled until render handles SUBMIT_ENABLED, so its
            // click, code 3, cannot reach the store before then.
            ratingFeedbackReadOnly.isEnabled = false
            ratingFeedbackReadOnly.setOnClickListener(
                RatingClickListener(
                    this@ChatRatingPresenter,
                    3
                )
            )
            // Code 4 casts the clicked view to EditText, so it is only valid on this field.
            ratingFeedbackEditMode.setOnClickListener(
                RatingClickListener(
                    this@ChatRatingPresenter,
                    4
                )
            )
            btnNoThanks.setOnClickListener(RatingClickListener(this@ChatRatingPresenter, 5))
            btnDone.setOnClickListener(RatingClickListener(this@ChatRatingPresenter, 6))

            ratingConfirmation.ratingConfirmationButton
                .setOnClickListener(
                    RatingClickListener(
                        this@ChatRatingPresenter,
                        7
                    )
                )

            // Gaining focus moves to landscape editing; losing it returns to the skip-rating
            // state.
            // Not once the rating is sent: the sent state hides the field, which takes its focus.
            ratingFeedbackEditMode.onFocusChanged { editTextHasFocus ->
                if (editTextHasFocus || (store as ChatRatingViewModel).state.transition != RatingTransition.RATING_SENT)
                motionLayout.transitionToState(
                    if (editTextHasFocus) STATE_RATE_ON_ADD_FEEDBACK_LANDSCAPE else STATE_RATE_ON_SKIP_RATING
                )
            }
            // Every edit goes to the store as CommentsChangedEvent; the counter text, its tint and
            // the submit button's enabled state all come back through render.
            ratingFeedbackEditMode.onTextChanged { store.dispatch(CommentsChangedEvent(it)) }
        }
        // Attached last, so any render or event the store delivers on attach finds texts,
        // listeners and the focus handler already in place.
        store.attach(this)

    }

    /**
     * Both lazies are read even on detach, so the first call of either kind builds both listeners;
     * the same instances are then added or removed, which keeps each add paired with its remove.
     */
    private fun setListenersAttached(attached: Boolean) {
        binding.chatHistoryRecycler.run {
            val expandViewListener = expandRatingViewListenerLazy.value as View.OnLayoutChangeListener
            val dismissKeyboardListener = dismissKeyboardOnScrollListenerLazy.value as RatingScrollListener
            if (attached) {
                addOnLayoutChangeListener(expandViewListener)
                addOnScrollListener(dismissKeyboardListener)
            } else {
                removeOnLayoutChangeListener(expandViewListener)
                removeOnScrollListener(dismissKeyboardListener)
            }
        }
    }

    /**
     * False when the context is not an Activity, so callers treat that case as not alive.
     */
    fun isActivityAlive() = (motionLayout.context as? Activity)?.isAlive() ?: false

    /**
     * Called with each state from the store; each block reads its own fields, so a null rating or
     * author leaves those views as they were.
     */
    override fun render(state: RatingState) = with(state) {
        rating?.let {
            // Exactly one of the three icons gets its on drawable; for example NEUTRAL sets
            // positive off, neutral on and negative off.
            when (it) {
                Rating.POSITIVE -> {
                    binding.run {
                        positiveRating.setImageResource(R.drawable.hs_beacon_ic_rating_positive_on)
                        neutralRating.setImageResource(R.drawable.hs_beacon_ic_rating_neutral_off)
                        negativeRating.setImageResource(R.drawable.hs_beacon_ic_rating_negative_off)
                    }
                }

                Rating.NEUTRAL -> {
                    binding.run {
                        positiveRating.setImageResource(R.drawable.hs_beacon_ic_rating_positive_off)
                        neutralRating.setImageResource(R.drawable.hs_beacon_ic_rating_neutral_on)
                        negativeRating.setImageResource(R.drawable.hs_beacon_ic_rating_negative_off)
                    }
                }

                Rating.NEGATIVE -> {
                    binding.run {
                        positiveRating.setImageResource(R.drawable.hs_beacon_ic_rating_positive_off)
                        neutralRating.setImageResource(R.drawable.hs_beacon_ic_rating_neutral_off)
                        negativeRating.setImageResource(R.drawable.hs_beacon_ic_rating_negative_on)
                    }
                }
            }
        }

        author?.let { author ->
            binding.chatRatingAssignedAgent.renderAvatarOrInitials(
                author.getInitialsOrDefault(),
                author.photo
            )

            val displayName = author.displayName
            // A null or blank display name falls back to the missing-agent string before it goes
            // into the title.
            val agentName = if (displayName.isNullOrBlank()) {
                strings.context.getString(R.string.hs_beacon_chat_agent_name_if_missing)
            } else {
                displayName
            }

            // The name is filled into both the configured label and the literal template, so
            // whichever value getOrDefault picks already carries it.
            binding.ratingViewTitle.text = strings.getOrDefault(
                R.string.hs_beacon_chat_rating_label,
                strings.config.chatRatingLabel.formatName(
                    agentName
                ),
                "How was your chat with {{ name }}?".formatName(
                    agentName
                )
            )
        }

        binding.run {
            // Submit state, counter text and counter tint follow the state on every render.
            btnDone.isEnabled = isSubmitEnabled
            ratingFeedbackCharCount.run {
                text = charCount.toString()
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
                if (shouldShowCharCount) {
                    // Fades in only from INVISIBLE, so a counter already showing is not animated
                    // again on later renders; fading out is requested whenever shouldShowCharCount
                    // is false.
                    if (visibility == View.INVISIBLE) {
                        fadeIn()
                    }
                } else {
                    fadeOut(animate = true)
                }
            }
        }

        // The transition decides which MotionLayout constraint set to move to; NOOP leaves the
        // layout where it is.
        when (transition) {
            RatingTransition.NOOP -> Unit
            RatingTransition.SUBMIT_ENABLED -> {
                binding.ratingFeedbackReadOnly.isEnabled = true
                motionLayout.transitionToState(STATE_RATE_ON_RATING_SELECTED)
            }

            RatingTransition.CHAT_EXPANDED -> {
                // Expanding feedback detaches the history listeners and enables the add-feedback
                // transition before moving to that state.
                setListenersAttached(false)
                motionLayout.getTransition(TRANSITION_RATE_CHAT_ADD_FEEDBACK).setEnable(true)
                motionLayout.transitionToState(STATE_RATE_ON_ADD_FEEDBACK)
            }

            RatingTransition.RATING_SENT -> {
                motionLayout.transitionToState(STATE_RATE_ON_RATING_SENT)
            }

            RatingTransition.CHAT_SKIPPED -> {
                motionLayout.transitionToState(STATE_RATE_ON_SKIP_RATING)
            }

            RatingTransition.RATE_CHAT -> {
                // Entering rating attaches the transition listener and the history listeners, then
                // ends the chat through the state machine before the layout moves.
                Timber.tag(MOTION_LOGGER_TAG).d("Adding transition listener")
                motionLayout.addTransitionListener(transitionListener)
                setListenersAttached(true)
                stateMachine.endChat()
                // transitionToState first places the layout at the chat-ended set, setTransition
                // then selects the rating transition, and transitionToEnd plays it from there.
                motionLayout.run {
                    transitionToState(STATE_CHAT_ENDED)
                    setTransition(TRANSITION_RATE_CHAT)
                    transitionToEnd()
                }
            }
        }
    }

    /**
     * Handles one-shot events from the store, apart from the state that render receives.
     */
    override fun onEvent(event: RatingEvent) {
        when (event) {
            is ChatCloseEvent -> {
                // Undoes what RATE_CHAT attached, then posts event.result on the bus wrapped in a
                // ChatClosedEvent.
                motionLayout.removeTransitionListener(transitionListener)
                setListenersAttached(false)
                eventBus.post(
                    ChatClosedEvent(
                        event.result
                    )
                )
            }

            is ChatDiscardEvent -> {
                // Asks before discarding; only the positive button dispatches SkipRatingEvent, and
                // the negative one just closes the dialog.
                AlertDialog.Builder(motionLayout.context)
                    .setMessage(R.string.hs_beacon_chat_rating_discard_changes_message)
                    .setPositiveButton(R.string.hs_beacon_chat_rating_discard_changes_button_positive) { _, _ ->
                        store.dispatch(SkipRatingEvent)
                    }
                    .setNegativeButton(R.string.hs_beacon_chat_rating_discard_changes_button_negative) { _, _ -> }
                    .create()
                    .show()
            }

            is ChatResetEvent -> {
                // Re-adds the transition listener that ChatCloseEvent removes; the history
                // listeners are not re-attached here.
                Timber.tag(MOTION_LOGGER_TAG).d("Adding transition listener")
                motionLayout.addTransitionListener(transitionListener)
            }
        }
    }

    companion object {
        /**
         * Koin qualifier under which the store is injected.
         */
        private const val STORE_NAME = "CV_CHAT_RATING"
        private const val MOTION_LOGGER_TAG = "RatingMotion"

        /**
         * Ids of the MotionLayout constraint sets the presenter moves between.
         */
        @JvmField
        val STATE_CHAT_ENDED =
            R.id.hs_beacon_chat_header_cs_chat_ended_rate

        @JvmField
        val STATE_RATE_ON_ADD_FEEDBACK_LANDSCAPE =
            R.id.hs_beacon_chat_header_cs_rate_chat_on_add_feedback_landscape

        @JvmField
        val STATE_RATE_ON_SKIP_RATING =
            R.id.hs_beacon_chat_header_cs_rate_chat_on_skip_rating

        @JvmField
        val STATE_RATE_ON_ADD_FEEDBACK =
            R.id.hs_beacon_chat_header_cs_rate_chat_on_add_feedback

        @JvmField
        val STATE_RATE_ON_RATING_SELECTED =
            R.id.hs_beacon_chat_header_cs_rate_chat_on_rating_selected

        @JvmField
        val STATE_RATE_ON_RATING_SENT =
            R.id.hs_beacon_chat_header_cs_rate_chat_on_rating_sent

        /**
         * Transition ids: the add-feedback one is enabled on CHAT_EXPANDED, and the rate-chat one
         * is played on RATE_CHAT.
         */
        @JvmField
        val TRANSITION_RATE_CHAT_ADD_FEEDBACK =
            R.id.transition_chat_header_rate_chat_add_feedback

        @JvmField
        val TRANSITION_RATE_CHAT = R.id.transition_chat_header_rate_chat
    }
}
