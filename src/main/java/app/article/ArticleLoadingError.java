/*
 * Marks a load that failed for one requested id. The id is checked non-null, and equality and
 * hashing use only that id, so two errors for the same id are equal. toString renders as
 * LoadingError(requestedArticleId=…).
 */
package app.article;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class ArticleLoadingError extends ArticleLoadState {
    public final String requestedArticleId;
    public ArticleLoadingError(String requestedArticleId) {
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
        if (!(other instanceof ArticleLoadingError)) return false;
        ArticleLoadingError that = (ArticleLoadingError) other;
        if (!Intrinsics.areEqual(this.requestedArticleId, that.requestedArticleId)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        return this.requestedArticleId.hashCode();
    }
    @Override
    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("LoadingError(requestedArticleId="), this.requestedArticleId, ")");
    }
}
