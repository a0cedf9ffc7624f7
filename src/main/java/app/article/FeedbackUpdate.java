/*
 * Wraps a single feedback state, which, unlike the load states, may be null. There is no null
 * check, hashCode gives 0 for null, and equals compares through Intrinsics.areEqual, so two null
 * wrappers are equal.
 */
package app.article;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackUpdate {
    public final ArticleFeedbackInfoUiState feedbackInfo;
    public FeedbackUpdate(ArticleFeedbackInfoUiState feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FeedbackUpdate)) return false;
        FeedbackUpdate that = (FeedbackUpdate) other;
        if (!Intrinsics.areEqual(this.feedbackInfo, that.feedbackInfo)) return false;
        return true;
    }
    public final int hashCode() {
        return this.feedbackInfo == null ? 0 : this.feedbackInfo.hashCode();
    }
    public final String toString() {
        return "FeedbackUpdate(feedbackInfo=" + this.feedbackInfo + ")";
    }
}
