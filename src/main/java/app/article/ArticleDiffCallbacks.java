package app.article;

public abstract class ArticleDiffCallbacks {
    /**
     * Shared type-0 callback used by the article detail adapter.
     */
    public static final ArticleDiffCallback ITEM_CALLBACK = new ArticleDiffCallback(0);
}
