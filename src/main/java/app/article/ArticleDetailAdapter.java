/*
 * Shows a list of ArticleLoadState items, one ArticleDetailsView per row, with RecyclerView's
 * ListAdapter diffing them through ArticleDiffCallbacks.ITEM_CALLBACK. A full bind goes through
 * bindItem, which stores the state on the holder and passes the view the ratingsEnabled flag and
 * the shared itemClicks. A partial bind gets FeedbackUpdate payloads from that diff and touches
 * only the rating bar. It resets the bar on an error that is not ignored; otherwise it shows the
 * thanks and then hides the bar. When a rating animation is still running, the hide callback is
 * stored on the rating view instead of starting the thanks animation.
 */
package app.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import binding.ArticleRatingBarBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.melvinia.beacon.internal.presentation.ui.article.rating.ArticleRatingView;

import java.util.List;
import java.util.Objects;

public final class ArticleDetailAdapter extends ListAdapter<ArticleLoadState, CardStackViewHolder> {
    /**
     * Read on every full bind; setting it does not rebind rows already on screen.
     */
    public boolean ratingsEnabled;
    public final ArticleDetailItemClicks itemClicks;

    public ArticleDetailAdapter(ArticleDetailItemClicks itemClicks) {
        super(ArticleDiffCallbacks.ITEM_CALLBACK);
        this.itemClicks = itemClicks;
    }

    public final void bindItem(CardStackViewHolder holder, int position) {
        // The item comes from the list last submitted, and a null entry fails fast in
        // requireNonNull. The view gets the holder's adapter position rather than the position
        // argument.
        ArticleLoadState item = getCurrentList().get(position);
        Objects.requireNonNull(item);
        holder.currentState = item;
        holder.articleView.bind(item, holder.getAdapterPosition(), ratingsEnabled, itemClicks);
    }

    @Override
    public final void onBindViewHolder(CardStackViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public final CardStackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // viewType is not consulted, so every row is built as an ArticleDetailsView.
        ArticleDetailsView view = new ArticleDetailsView(context);
        return new CardStackViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(CardStackViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind. Otherwise only FeedbackUpdate entries
        // are applied, and any other payload is ignored.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof FeedbackUpdate) {
                    ArticleFeedbackInfoUiState feedbackInfo = ((FeedbackUpdate) payload).feedbackInfo;
                    // While feedback is still being sent, this payload leaves the row untouched.
                    if (!feedbackInfo.isSendingFeedback) {
                        boolean errorSendingFeedback = feedbackInfo.errorSendingFeedback;
                        ArticleDetailsView view = holder.articleView;
                        // An error that is not ignored only resets the bar and skips the animation
                        // below.
                        if (errorSendingFeedback) {
                            if (!feedbackInfo.ignoreError) {
                                view.binding.ratingView.resetRatingState();
                                continue;
                            }
                        } else if (!feedbackInfo.hasLeftFeedBack) {
                            continue;
                        }
                        ArticleRatingView ratingView = view.binding.ratingView;
                        ratingView.showThanksFeedback();
                        // After the thanks the bar goes.
                        Function0<Unit> onAnimationEnd = () -> { view.binding.ratingView.setVisibility(View.GONE); return Unit.INSTANCE; };
                        ArticleRatingBarBinding ratingBinding = ratingView.binding;
                        if (!ratingBinding.positiveLottieRatingAnimation.isAnimating()
                                && !ratingBinding.negativeLottieRatingAnimation.isAnimating()) {
                            ratingView.animateThanksFeedback(onAnimationEnd);
                            continue;
                        }
                        // A transition is still running, so the callback is kept for later.
                        ratingView.feedbackSubmitted = true;
                        ratingView.pendingCallback = onAnimationEnd;
                    }
                }
            }
        }
    }
}
