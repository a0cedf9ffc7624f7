/*
 * Carries the seven callbacks that an article detail item fires: close, link, reload, positive and
 * negative rating, keep searching and talk to us. Six of them arrive as ArticleEventHandler and
 * are stored as one-argument Function1 values, so that type must be a Function1. linkClick is the
 * only two-argument callback. equals, hashCode and toString all cover the seven fields in
 * declaration order. ItemClickListener, for one, reads closeClick and calls it with a card
 * position.
 */
package app.article;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleDetailItemClicks {
    public final Function1 closeClick;
    public final Function2 linkClick;
    public final Function1 reloadArticleClick;
    public final Function1 positiveRatingClick;
    public final Function1 negativeRatingClick;
    public final Function1 onKeepSearchingClick;
    public final Function1 onTalkToUsClick;
    /**
     * Stores each handler as given, with no null checks and no wrapping.
     */
    public ArticleDetailItemClicks(
            ArticleEventHandler closeClick,
            Function2 linkClick,
            ArticleEventHandler reloadArticleClick,
            ArticleEventHandler positiveRatingClick,
            ArticleEventHandler negativeRatingClick,
            ArticleEventHandler onKeepSearchingClick,
            ArticleEventHandler onTalkToUsClick
    ) {
        super();
        this.closeClick = closeClick;
        this.linkClick = linkClick;
        this.reloadArticleClick = reloadArticleClick;
        this.positiveRatingClick = positiveRatingClick;
        this.negativeRatingClick = negativeRatingClick;
        this.onKeepSearchingClick = onKeepSearchingClick;
        this.onTalkToUsClick = onTalkToUsClick;
    }
    /**
     * Two instances are equal only when every callback pair passes Intrinsics.areEqual, which
     * treats two nulls as equal and otherwise defers to the callbacks' own equals.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArticleDetailItemClicks)) return false;
        ArticleDetailItemClicks that = (ArticleDetailItemClicks) other;
        if (!Intrinsics.areEqual(this.closeClick, that.closeClick)) return false;
        if (!Intrinsics.areEqual(this.linkClick, that.linkClick)) return false;
        if (!Intrinsics.areEqual(this.reloadArticleClick, that.reloadArticleClick)) return false;
        if (!Intrinsics.areEqual(this.positiveRatingClick, that.positiveRatingClick)) return false;
        if (!Intrinsics.areEqual(this.negativeRatingClick, that.negativeRatingClick)) return false;
        if (!Intrinsics.areEqual(this.onKeepSearchingClick, that.onKeepSearchingClick)) return false;
        if (!Intrinsics.areEqual(this.onTalkToUsClick, that.onTalkToUsClick)) return false;
        return true;
    }
    /**
     * Alternates two locals, but the result is the usual 31-fold:
     * ((((((close*31+link)*31+reload)*31+positive)*31+negative)*31+keepSearching)*31+talkToUs),
     * with int overflow wrapping.
     */
    public final int hashCode() {
        int first = this.closeClick.hashCode() * 31 + this.linkClick.hashCode();
        int second = first * 31 + this.reloadArticleClick.hashCode();
        first = second * 31 + this.positiveRatingClick.hashCode();
        second = first * 31 + this.negativeRatingClick.hashCode();
        first = second * 31 + this.onKeepSearchingClick.hashCode();
        second = first * 31 + this.onTalkToUsClick.hashCode();
        return second;
    }
    /**
     * Prints each callback's own toString in declaration order, so its output depends on how the
     * handler objects render themselves.
     */
    public final String toString() {
        return "ArticleDetailItemClicks(closeClick="
                + this.closeClick
                + ", linkClick="
                + this.linkClick
                + ", reloadArticleClick="
                + this.reloadArticleClick
                + ", positiveRatingClick="
                + this.positiveRatingClick
                + ", negativeRatingClick="
                + this.negativeRatingClick
                + ", onKeepSearchingClick="
                + this.onKeepSearchingClick
                + ", onTalkToUsClick="
                + this.onTalkToUsClick
                + ")";
    }
}
