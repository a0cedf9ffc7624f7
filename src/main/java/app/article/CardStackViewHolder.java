/*
 * Holds the ArticleDetailsView for one card in the stack, along with the load state it shows.
 * shouldAnimate returns true at most once per holder.
 */
package app.article;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinia.beacon.internal.presentation.common.widget.stack.CardStackViewAnimatorHelper;

public final class CardStackViewHolder extends RecyclerView.ViewHolder implements CardStackViewAnimatorHelper {
    public final ArticleDetailsView articleView;
    public ArticleLoadState currentState;
    public boolean animated;
    public CardStackViewHolder(ArticleDetailsView articleView) {
        super(articleView);
        this.articleView = articleView;
    }
    /**
     * Animates only a card at adapter position 0 whose state is not ArticleLoadingState. Setting
     * animated before returning true makes every later call return false.
     */
    @Override
    public final boolean shouldAnimate() {
        if (this.animated || this.getAdapterPosition() != 0 || this.currentState instanceof ArticleLoadingState) {
            return false;
        } else {
            this.animated = true;
            return true;
        }
    }
}
