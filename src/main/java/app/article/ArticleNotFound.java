/*
 * Marks a requested article that was not found. It keeps only the non-null requested id, which
 * alone decides equality and hash, so two results for the same id are equal.
 */
package app.article;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class ArticleNotFound extends ArticleLoadState {
    public final String requestedArticleId;
    public ArticleNotFound(String requestedArticleId) {
        super();
        Intrinsics.checkNotNullParameter(requestedArticleId, "requestedArticleId");
        this.requestedArticleId = requestedArticleId;
    }
    @Override
    public final String getRequestedArticleId() {
        return this.requestedArticleId;
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArticleNotFound)) return false;
        ArticleNotFound that = (ArticleNotFound) other;
        if (!Intrinsics.areEqual(this.requestedArticleId, that.requestedArticleId)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        return this.requestedArticleId.hashCode();
    }
    @Override
    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("NotFound(requestedArticleId="), this.requestedArticleId, ")");
    }
}
