/*
 * Action asking to open one article by its id; equality and hashing depend only on that id.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class OpenArticleDetails implements ViewAction {
    public final String articleId;

    public OpenArticleDetails(String articleId) {
        this.articleId = articleId;
    }

    /**
     * Only articleId is compared once the identity and type checks pass.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OpenArticleDetails)) {
                return false;
            }
            OpenArticleDetails openArticleDetails = (OpenArticleDetails) obj;
            if (!Intrinsics.areEqual(this.articleId, openArticleDetails.articleId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        return this.articleId.hashCode();
    }

    public final String toString() {
        // The text form uses the label "OpenArticle", not the class name, so output reads
        // OpenArticle(articleId=...).
        return StringBuilders.appendToString(new StringBuilder("OpenArticle(articleId="), this.articleId, ")");
    }
}
