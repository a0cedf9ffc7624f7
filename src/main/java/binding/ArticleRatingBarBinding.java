/*
 * Holds the article rating bar's views as handed to its constructor: positive and negative rating
 * buttons, each with a Lottie animation, the bar's text, a Space and the thanks binding. It looks
 * nothing up and is not a ViewBinding, so there is no getRoot and callers reach everything through
 * these fields.
 */
package binding;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import beacon.ui.binding.EscalationFeedbackThanksBinding;
import com.airbnb.lottie.LottieAnimationView;

/** The views of hs_beacon_view_article_rating_bar that ArticleRatingView drives. */
public final class ArticleRatingBarBinding {
    public final Space animationSpace;
    public final ImageView btnNegativeRating;
    public final ImageView btnPositiveRating;
    public final EscalationFeedbackThanksBinding escalationFeedbackThanks;
    public final LottieAnimationView negativeLottieRatingAnimation;
    public final LottieAnimationView positiveLottieRatingAnimation;
    public final TextView ratingBarText;
    /**
     * A ConstraintLayout Group: its visibility applies to every view it references, so the bar's
     * content can be hidden or shown in one call.
     */
    public final Group ratingViewContent;

    public ArticleRatingBarBinding(Space animationSpace, ImageView btnNegativeRating, ImageView btnPositiveRating,
            EscalationFeedbackThanksBinding escalationFeedbackThanks, LottieAnimationView negativeLottieRatingAnimation,
            LottieAnimationView positiveLottieRatingAnimation, TextView ratingBarText, Group ratingViewContent) {
        this.animationSpace = animationSpace;
        this.btnNegativeRating = btnNegativeRating;
        this.btnPositiveRating = btnPositiveRating;
        this.escalationFeedbackThanks = escalationFeedbackThanks;
        this.negativeLottieRatingAnimation = negativeLottieRatingAnimation;
        this.positiveLottieRatingAnimation = positiveLottieRatingAnimation;
        this.ratingBarText = ratingBarText;
        this.ratingViewContent = ratingViewContent;
    }
}
