/*
 * Action sending a positive rating for the given ArticleLoadState; equality and hashing delegate
 * to that article value.
 */
package app.conversation;

import action.ViewAction;
import app.article.ArticleLoadState;
import kotlin.jvm.internal.Intrinsics;

public final class SendPositiveRating implements ViewAction {
    public final ArticleLoadState article;

    /**
     * A null article throws NullPointerException naming "article" before the field is set, so
     * hashCode can rely on the field.
     */
    public SendPositiveRating(ArticleLoadState article) {
        Intrinsics.checkNotNullParameter(article, "article");
        this.article = article;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SendPositiveRating)) {
                return false;
            }
            SendPositiveRating sendPositiveRating = (SendPositiveRating) obj;
            // Two ratings are equal exactly when their article states are equal by
            // ArticleLoadState's own equals.
            if (!Intrinsics.areEqual(this.article, sendPositiveRating.article)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.article.hashCode();
    }

    public final String toString() {
        return "SendPositiveRating(article=" + this.article + ")";
    }
}
