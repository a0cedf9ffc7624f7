package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

/**
 * Request to open one article, identified by articleId alone for equality and hashing.
 */
public final class OpenArticle2 implements ViewAction {
    public final String articleId;

    public OpenArticle2(String articleId) {
        this.articleId = articleId;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OpenArticle2)) {
                return false;
            }
            OpenArticle2 openArticle2 = (OpenArticle2) obj;
            if (!Intrinsics.areEqual(this.articleId, openArticle2.articleId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Dereferences articleId, which the constructor never null-checks; pass a non-null id.
     */
    public final int hashCode() {
        return this.articleId.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("OpenArticle(articleId="), this.articleId, ")");
    }
}
