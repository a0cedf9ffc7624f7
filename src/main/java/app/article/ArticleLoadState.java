/*
 * Base of the per-article load states; each subclass returns the id it was requested under.
 */
package app.article;

public abstract class ArticleLoadState {
    public ArticleLoadState() {
        super();
    }
    public abstract String getRequestedArticleId();
}
