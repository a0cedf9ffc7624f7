package app.article;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public abstract class ArticleDiffCallbacks {
    /**
     * Shared type-0 callback used by the article detail adapter.
     * ArticleDiffCallback's type 0, written out here.
     */
    public static final DiffUtil.ItemCallback<ArticleLoadState> ITEM_CALLBACK = new DiffUtil.ItemCallback<ArticleLoadState>() {
        @Override
        public boolean areItemsTheSame(ArticleLoadState oldItem, ArticleLoadState newItem) {
            return Objects.equals(oldItem.getRequestedArticleId(), newItem.getRequestedArticleId());
        }

        @Override
        public boolean areContentsTheSame(ArticleLoadState oldItem, ArticleLoadState newItem) {
            return Objects.equals(oldItem, newItem);
        }

        /** A payload only when both are loaded and their feedback differs; it carries the new one. */
        @Override
        public Object getChangePayload(ArticleLoadState oldItem, ArticleLoadState newItem) {
            if (oldItem instanceof ArticleLoadSuccess && newItem instanceof ArticleLoadSuccess) {
                ArticleFeedbackInfoUiState newInfo = ((ArticleLoadSuccess) newItem).computeFeedbackInfo();
                if (!Objects.equals(((ArticleLoadSuccess) oldItem).computeFeedbackInfo(), newInfo)) {
                    return new FeedbackUpdate(newInfo);
                }
            }
            return null;
        }
    };
}
