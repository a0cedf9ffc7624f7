/*
 * Runs a thumbs-up/thumbs-down rating bar for an article: touching a thumb plays its Lottie
 * animation, the other thumb hides on the first frame, and when the animation ends the view either
 * runs a pending callback (positive) or opens an escalation dialog (negative). The init block
 * binds the inflated children and wires both RatingTouchHandlers. bindRatingHandlers must run
 * before a negative rating finishes, because showHelpDialog reads docsOnly and clickHandlers.
 * pendingCallback, feedbackSubmitted and the two crossfade animators are shared by the touch
 * handlers, showThanksFeedback and resetRatingState. resetRatingState undoes every animation and
 * visibility change that the other paths make.
 */
package com.melvinia.beacon.internal.presentation.ui.article.rating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import binding.ArticleRatingBarBinding
import beacon.ui.binding.EscalationFeedbackThanksBinding
import com.airbnb.lottie.LottieAnimationView
import com.melvinia.beacon.ui.R
import org.koin.core.component.KoinComponent
import app.dialog.DialogButtonClickListener
import app.dialog.DismissCallbackListener
import app.dialog.EscalationDialog
import extensions.fadeOut
import extensions.hide
import extensions.layoutInflater
import extensions.setClickListener
import extensions.show
import app.reflect.KoinHelper
import android.content.DialogInterface
import ratingbar.RatingCallbacks
import ratingbar.RatingTouchHandler
import ratingbar.RatingTouchListener
import org.koin.core.Koin
import attachments.StringResolver
import androidx.viewbinding.ViewBindings
import kotlin.properties.Delegates

class ArticleRatingView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), KoinComponent {

    /**
     * Resolved from the container that getKoin returns, on first use in onFinishInflate.
     */
    private val stringResolver: StringResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StringResolver>()
    }

    /**
     * Assigned only in bindRatingHandlers, and reading it earlier throws IllegalStateException;
     * showHelpDialog reads it before anything else.
     */
    private var docsOnly: Boolean by Delegates.notNull()

    /**
     * Wait after the dialog is dismissed or cancelled before the bar is reset and shown again.
     */
    private val revertAnimInDelay: Long by lazy {
        resources.getInteger(R.integer.hs_beacon_rating_revert_anim_in_delay).toLong()
    }
    /**
     * Used as the start delay for both sides of the crossfade in showThanksFeedback.
     */
    private val thanksFeedbackAnimInDelay: Long by lazy {
        resources.getInteger(R.integer.hs_beacon_thanks_feedback_anim_in_delay).toLong()
    }

    /**
     * These two feed fadeOut in animateThanksFeedback.
     */
    private val thanksFeedbackAnimOutDelay: Long by lazy {
        resources.getInteger(R.integer.hs_beacon_thanks_feedback_anim_out_delay).toLong()
    }
    private val thanksFeedbackAnimOutDuration: Long by lazy {
        resources.getInteger(R.integer.hs_beacon_thanks_feedback_anim_out_duration).toLong()
    }

    /**
     * Read only by showHelpDialog when docsOnly is false; it throws if bindRatingHandlers has not
     * run.
     */
    private lateinit var clickHandlers: RatingCallbacks
    @JvmField val binding: ArticleRatingBarBinding

    /**
     * Invoked at most once, when the positive animation ends, then cleared; resetRatingState also
     * drops it, so after an interrupted rating it never runs.
     */
    @JvmField var pendingCallback: (() -> Unit)? = null

    /**
     * Set by either animation's end; resetRatingState leaves it as is, and only bindRatingHandlers
     * clears it.
     */
    @JvmField var feedbackSubmitted = false

    /**
     * Both animators are kept so that resetRatingState can cancel a crossfade that is still
     * running.
     */
    private var ratingAnimator: ViewPropertyAnimator? = null
    private var thanksAnimator: ViewPropertyAnimator? = null

    init {
        // Inflated without attaching and then added, so the root of the layout becomes a child of
        // this ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.hs_beacon_view_article_rating_bar, this, false)
        addView(view)

        // Every child of the inflated layout is required; a missing one is reported by its resource name
        binding = run bind@{
            // id is reassigned before each lookup and is left unchanged once a check fails, so it
            // ends up holding the first view that was not found.
            var id = R.id.animationSpace
            val animationSpace = ViewBindings.findChildViewById<Space>(view, id)
            if (animationSpace != null) {
                id = R.id.btnNegativeRating
                val btnNegativeRating = ViewBindings.findChildViewById<ImageView>(view, id)
                if (btnNegativeRating != null) {
                    id = R.id.btnPositiveRating
                    val btnPositiveRating = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (btnPositiveRating != null) {
                        id = R.id.escalationFeedbackThanks
                        val escalationFeedbackThanksView = ViewBindings.findChildViewById<View>(view, id)
                        if (escalationFeedbackThanksView != null) {
                            val escalationFeedbackThanks = EscalationFeedbackThanksBinding.bind(escalationFeedbackThanksView)
                            id = R.id.negativeLottieRatingAnimation
                            val negativeLottieRatingAnimation =
                                ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                            if (negativeLottieRatingAnimation != null) {
                                id = R.id.positiveLottieRatingAnimation
                                val positiveLottieRatingAnimation =
                                    ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                                if (positiveLottieRatingAnimation != null) {
                                    id = R.id.ratingBarText
                                    val ratingBarText = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (ratingBarText != null) {
                                        id = R.id.rating_guideline_bottom
                                        // The guidelines and the shadow are only checked for
                                        // presence and are not kept in the binding.
                                        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                                            id = R.id.rating_guideline_end
                                            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                                                id = R.id.rating_guideline_start
                                                if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                                                    id = R.id.ratingShadowTop
                                                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                                                        id = R.id.ratingViewContent
                                                        val ratingViewContent =
                                                            ViewBindings.findChildViewById<Group>(view, id)
                                                        if (ratingViewContent != null) {
                                                            return@bind ArticleRatingBarBinding(
                                                                animationSpace,
                                                                btnNegativeRating,
                                                                btnPositiveRating,
                                                                escalationFeedbackThanks,
                                                                negativeLottieRatingAnimation,
                                                                positiveLottieRatingAnimation,
                                                                ratingBarText,
                                                                ratingViewContent
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // A positive touch marks feedback as submitted and drains pendingCallback at the end; it
        // hides the negative thumb on the first frame and reverts everything if interrupted.
        val positiveRatingTouch = RatingTouchHandler(binding.positiveLottieRatingAnimation).apply {
            onAnimationEnd = {
                feedbackSubmitted = true

                this@ArticleRatingView.pendingCallback?.invoke()
                this@ArticleRatingView.pendingCallback = null
            }
            onFirstFrame = {
                binding.btnNegativeRating.hide()
            }
            onInterrupted = {
                resetRatingState()
            }
        }
        // A negative touch does the same, except that it opens the help dialog instead of running
        // pendingCallback.
        val negativeRatingTouch = RatingTouchHandler(binding.negativeLottieRatingAnimation).apply {
            onAnimationEnd = {
                feedbackSubmitted = true

                showHelpDialog()
            }
            onFirstFrame = {
                binding.btnPositiveRating.hide()
            }
            onInterrupted = {
                resetRatingState()
            }
        }

        // Touches go to the handlers; bindRatingHandlers adds click listeners on the same buttons
        // as well.
        binding.btnPositiveRating.setOnTouchListener(RatingTouchListener(positiveRatingTouch))
        binding.btnNegativeRating.setOnTouchListener(RatingTouchListener(negativeRatingTouch))
    }

    /**
     * Uses the container held by KoinHelper for both the resolver and any other KoinComponent
     * lookups.
     */
    override fun getKoin(): Koin = KoinHelper.koin

    /**
     * Rebinding resets all state and clears feedbackSubmitted, replaces both click listeners, and
     * makes the view visible.
     */
    fun bindRatingHandlers(
        docsOnly: Boolean,
        callbacks: RatingCallbacks
    ) {
        this.docsOnly = docsOnly
        this.clickHandlers = callbacks
        this.feedbackSubmitted = false

        resetRatingState()

        binding.run {
            btnPositiveRating.setClickListener { callbacks.onPositiveRatingClick() }
            btnNegativeRating.setClickListener { callbacks.onNegativeRatingClick() }
        }

        show()
    }

    /**
     * Fades the whole view, which resetRatingState undoes by setting alpha back to 1, and passes
     * action on as fadeOut's end callback.
     */
    fun animateThanksFeedback(action: (() -> Unit)?) {
        fadeOut(
            thanksFeedbackAnimOutDuration,
            thanksFeedbackAnimOutDelay,
            onEnd = action
        )
    }

    /**
     * Cancelling comes first: a cancelled ViewPropertyAnimator still fires onAnimationEnd, which
     * hides the content group, so the show calls must follow the cancels or the group stays
     * hidden.
     */
    fun resetRatingState() {
        pendingCallback = null

        binding.positiveLottieRatingAnimation.cancelAnimation()
        binding.negativeLottieRatingAnimation.cancelAnimation()

        thanksAnimator?.cancel()

        ratingAnimator?.cancel()

        binding.ratingViewContent.show()
        binding.btnPositiveRating.show()
        binding.btnNegativeRating.show()
        binding.escalationFeedbackThanks.apply {
            root.hide()
        }

        // The alpha of the view itself is restored here because animateThanksFeedback fades it.
        alpha = 1f
        binding.ratingViewContent.alpha = 1f
        binding.escalationFeedbackThanks.root.alpha = 1f
        // As do the question and the thumbs, which showThanksFeedback fades with the content.
        binding.ratingViewContent.referencedIds.forEach { findViewById<View>(it)!!.alpha = 1f }
    }

    /**
     * Crossfades the rating content out and the thanks view in, over the same window. For example,
     * with a delay D and a short animation time of 200 ms, both start at D and finish at D + 200
     * ms.
     */
    fun showThanksFeedback() {
        val thanksView = binding.escalationFeedbackThanks.root
        val ratingViewContent = binding.ratingViewContent

        val ratingAnimOutDuration: Long
        val ratingAnimOutDelay: Long
        val ratingAnimInDuration: Long
        val ratingAnimInDelay: Long

        // Thanks text fades in while the rating content fades out, both with the short system duration
        run {
            val animTime =
                thanksView.context.resources.getInteger(android.R.integer.config_shortAnimTime)

            ratingAnimOutDuration = animTime.toLong()
            ratingAnimOutDelay = thanksFeedbackAnimInDelay

            ratingAnimInDuration = animTime.toLong()
            ratingAnimInDelay = thanksFeedbackAnimInDelay
        }

        // Alpha is zeroed before the view becomes visible, so the thanks view does not flash at
        // full opacity.
        thanksView.alpha = 0f

        thanksView.visibility = View.VISIBLE
        thanksAnimator = thanksView.animate()
            .alpha(1f)
            .setStartDelay(ratingAnimInDelay)
            .setDuration(ratingAnimInDuration)
            .setListener(null)

        ratingAnimator = ratingViewContent.animate()
            .alpha(0f)
            .setStartDelay(ratingAnimOutDelay)
            .setDuration(ratingAnimOutDuration)
            // A Group's alpha doesn't reach its views: the question and the thumbs take it as it fades.
            .setUpdateListener { ratingViewContent.referencedIds.forEach { findViewById<View>(it)!!.alpha = ratingViewContent.alpha } }
            .setListener(object : AnimatorListenerAdapter() {
                // Hides the group only after it has fully faded, and also on cancel, which
                // resetRatingState counters by showing it again.
                override fun onAnimationEnd(animation: Animator) = ratingViewContent.hide()
            })
    }

    /**
     * Sets the question and the thanks text through the resolver from the configured values, with
     * English defaults passed as the last argument.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        val ratingBarText = binding.ratingBarText
        val escalationQuestionFeedback = stringResolver.config.escalationQuestionFeedback
        ratingBarText.text = stringResolver.resolve(
            R.string.hs_beacon_escalation_question_feedback,
            escalationQuestionFeedback,
            "Did this answer your question?"
        )
        val thanksFeedbackText = binding.escalationFeedbackThanks.feedbackText
        val escalationThanksFeedback = stringResolver.config.escalationThanksFeedback
        thanksFeedbackText.text = stringResolver.resolve(
            R.string.hs_beacon_escalation_thanks_feedback,
            escalationThanksFeedback,
            "Thanks for the feedback"
        )
    }

    /**
     * The dialog opens only when docsOnly is false; otherwise the bar stays in its finished
     * negative state. While the dialog is up the bar is hidden, and dismissing or cancelling it
     * resets the bar and shows it again after revertAnimInDelay.
     */
    private fun showHelpDialog() {
        if (!docsOnly) {
            val dialog = EscalationDialog(context)
            val callbacks = clickHandlers

            val onDismiss: () -> Unit = {
                // Reverse rating state
                postDelayed({
                    resetRatingState()
                    show()
                }, revertAnimInDelay)
            }
            val onSearchClick = callbacks.onSearchClick
            val onTalkClick = callbacks.onTalkClick
            dialog.setOnDismissListener(DismissCallbackListener(onDismiss))
            dialog.setOnCancelListener(DialogInterface.OnCancelListener { onDismiss() })

            val dialogBinding = dialog.binding
            dialogBinding.searchButton.setOnClickListener(
                DialogButtonClickListener(dialog, onSearchClick, 0)
            )
            dialogBinding.talkButton.setOnClickListener(
                DialogButtonClickListener(dialog, onTalkClick, 1)
            )
            dialog.show()

            // Hidden after the dialog is shown; the onDismiss path makes the view visible again.
            hide()
        }
    }
}
