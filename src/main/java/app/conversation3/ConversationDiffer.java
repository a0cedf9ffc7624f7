package app.conversation3;

import app.article.ArticleDiffCallback;

public abstract class ConversationDiffer {
    /**
     * Shared diff callback passed to ConversationAdapter.
     */
    public static final ArticleDiffCallback diffCallback = new ArticleDiffCallback(1);
}
