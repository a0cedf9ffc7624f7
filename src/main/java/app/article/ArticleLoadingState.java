/*
 * Marks an article whose load is in progress, keyed only by the non-null requested id, which alone
 * decides equality and hash. CardStackViewHolder skips its entry animation while holding this
 * state.
 */
package app.article;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class ArticleLoadingState extends ArticleLoadState {
    public final String requestedArticleId;
    public ArticleLoadingState(String requestedArticleId) {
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
        if (!(other instanceof ArticleLoadingState)) return false;
        ArticleLoadingState that = (ArticleLoadingState) other;
        if (!Intrinsics.areEqual(this.requestedArticleId, that.requestedArticleId)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        return this.requestedArticleId.hashCode();
    }
    @Override
    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("Loading(requestedArticleId="), this.requestedArticleId, ")");
    }
}
