package app.article;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.K_2;
import androidx.recyclerview.widget.z0_2;

import beacon.ui.binding.MotionTransitionController;

import com.melvinia.beacon.internal.presentation.ui.article.rating.ArticleRatingView;

import java.util.List;
import java.util.Objects;

/**
 * Adapter for ArticleLoadState items. Its diff callback compares them by requested article id.
 */
public final class ArticleDetailAdapter extends K_2 {
    public boolean ratingsEnabled;
    public final ArticleDetailItemClickListeners itemClicks;

    public ArticleDetailAdapter(ArticleDetailItemClickListeners itemClicks) {
        super(ArticleDiffCallbacks.ITEM_CALLBACK);
        this.itemClicks = itemClicks;
    }

    /**
     * The item is stored on the holder before binding, so the holder always refers to what was
     * last bound. A null item throws NullPointerException before anything changes.
     */
    public final void bindItem(ArticleDetailViewHolder holder, int position) {
        ArticleLoadState item = (ArticleLoadState) a.f.get(position);
        Objects.requireNonNull(item);
        holder.item = item;
        // This passes the holder's adapter position, not the position argument.
        holder.view.bind(item, holder.getAdapterPosition(), ratingsEnabled, itemClicks);
    }

    @Override
    public final void onBindViewHolder(z0_2 holder, int position) {
        bindItem((ArticleDetailViewHolder) holder, position);
    }

    @Override
    public final z0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        Object companion = ArticleDetailView.Companion;
        Context context = parent.getContext();
        ArticleDetailView view = new ArticleDetailView(context);
        return new ArticleDetailViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(z0_2 viewHolder, int position, List payloads) {
        ArticleDetailViewHolder holder = (ArticleDetailViewHolder) viewHolder;
        // An empty payload list means a full rebind. Otherwise only ArticleFeedbackPayload entries
        // are applied, and any other payload is ignored.
        if (payloads.isEmpty()) {
            bindItem(holder, position);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof ArticleFeedbackPayload) {
                    FeedbackInfo feedbackInfo = ((ArticleFeedbackPayload) payload).feedbackInfo;
                    // Nothing happens while feedback is still being sent.
                    if (!feedbackInfo.isSendingFeedback) {
                        boolean errorSendingFeedback = feedbackInfo.errorSendingFeedback;
                        ArticleDetailView view = holder.view;
                        // An error that is not ignored only calls f() and skips the animation
                        // below.
                        if (errorSendingFeedback) {
                            if (!feedbackInfo.ignoreError) {
                                view.binding.ratingView.f();
                                continue;
                            }
                        } else if (!feedbackInfo.hasLeftFeedBack) {
                            continue;
                        }
                        ArticleRatingView ratingView = view.binding.ratingView;
                        ratingView.h();
                        ArticleDetailViewAction onAnimationEnd = new ArticleDetailViewAction(view, 2);
                        MotionTransitionController controller = ratingView.b;
                        // The callback runs at once only when neither transition animator is
                        // running.
                        if (!controller.primaryTransition.animator.isRunning()
                                && !controller.secondaryTransition.animator.isRunning()) {
                            ratingView.e(onAnimationEnd);
                            continue;
                        }
                        // A transition is still running, so the callback is kept for later.
                        ratingView.e = true;
                        ratingView.x = onAnimationEnd;
                    }
                }
            }
        }
    }
}
