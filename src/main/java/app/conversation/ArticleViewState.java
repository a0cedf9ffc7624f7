/*
 * View state holding a list of articles and a flag named isDocsOnly; equality, hashing and the
 * text form all use both values, so two states with equal lists and the same flag count as equal.
 */
package app.conversation;

import java.util.List;

import state.ViewState;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleViewState extends ViewState {
    public final List articles;
    public final boolean isDocsOnly;

    /**
     * A null list fails at once with NullPointerException naming "articles"; the flag is a
     * primitive and needs no check.
     */
    public ArticleViewState(boolean isDocsOnly, List articles) {
        Intrinsics.checkNotNullParameter(articles, "articles");
        this.isDocsOnly = isDocsOnly;
        this.articles = articles;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ArticleViewState)) {
                return false;
            }
            ArticleViewState articleViewState = (ArticleViewState) obj;
            if (this.isDocsOnly != articleViewState.isDocsOnly || !Intrinsics.areEqual(this.articles, articleViewState.articles)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // The flag weighs 31 and the list hash is added: an empty list (hash 1) with isDocsOnly
        // true gives 1 + 1*31 = 32.
        return this.articles.hashCode() + ((this.isDocsOnly ? 1 : 0) * 31);
    }

    public final String toString() {
        return "ArticleViewState(isDocsOnly=" + this.isDocsOnly + ", articles=" + this.articles + ")";
    }
}
