/*
 * Represents a loaded article: the requested id, the details payload and its feedback flags, all
 * three checked non-null at construction. copyWithFeedback swaps only the feedback, which is how
 * the view model updates rating progress on the top stack entry. computeFeedbackInfo takes the
 * has-left-feedback flag from the details instead of the stored flags. equals and hashCode cover
 * all three fields.
 */
package app.article;

import kotlin.jvm.internal.Intrinsics;

import com.melvinia.beacon.internal.core.model.ArticleDetailsApi;

public final class ArticleLoadSuccess extends ArticleLoadState {
    public final String requestedArticleId;
    public final ArticleDetailsApi detailsApi;
    public final ArticleFeedbackInfoUiState feedbackInfo;
    public ArticleLoadSuccess(
            String requestedArticleId,
            ArticleDetailsApi detailsApi,
            ArticleFeedbackInfoUiState feedbackInfo
    ) {
        super();
        Intrinsics.checkNotNullParameter(requestedArticleId, "requestedArticleId");
        Intrinsics.checkNotNullParameter(detailsApi, "detailsApi");
        Intrinsics.checkNotNullParameter(feedbackInfo, "feedbackInfo");
        this.requestedArticleId = requestedArticleId;
        this.detailsApi = detailsApi;
        this.feedbackInfo = feedbackInfo;
    }
    /**
     * Mask bit 4 keeps the original feedback and ignores the argument. updateFeedbackInfo passes
     * 3, so the supplied feedback is used. A null feedback without bit 4 is rejected by the
     * constructor's check.
     */
    public static ArticleLoadSuccess copyWithFeedback(
            ArticleLoadSuccess original,
            ArticleFeedbackInfoUiState feedback,
            int mask
    ) {
        if ((mask & 4) != 0) {
            feedback = original.feedbackInfo;
        }
        String requestedArticleId = original.requestedArticleId;
        Intrinsics.checkNotNullParameter(requestedArticleId, "requestedArticleId");
        ArticleDetailsApi detailsApi = original.detailsApi;
        Intrinsics.checkNotNullParameter(detailsApi, "detailsApi");
        Intrinsics.checkNotNullParameter(feedback, "feedbackInfo");
        return new ArticleLoadSuccess(requestedArticleId, detailsApi, feedback);
    }
    @Override
    public final String getRequestedArticleId() {
        return this.requestedArticleId;
    }
    /**
     * hasLeftFeedBack is true only when the details report Boolean.TRUE; null or false gives
     * false. The stored hasLeftFeedBack is ignored, and the other three flags are copied from the
     * stored feedbackInfo.
     */
    public final ArticleFeedbackInfoUiState computeFeedbackInfo() {
        ArticleDetailsApi detailsApi = this.detailsApi;
        boolean hasLeftFeedBack = Intrinsics.areEqual(detailsApi.getDeviceHasLeftFeedback(), Boolean.TRUE);
        boolean isSendingFeedback = this.feedbackInfo.isSendingFeedback;
        boolean errorSendingFeedback = this.feedbackInfo.errorSendingFeedback;
        boolean ignoreError = this.feedbackInfo.ignoreError;
        return new ArticleFeedbackInfoUiState(hasLeftFeedBack, isSendingFeedback, errorSendingFeedback, ignoreError);
    }
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArticleLoadSuccess)) return false;
        ArticleLoadSuccess that = (ArticleLoadSuccess) other;

        if (!Intrinsics.areEqual(this.requestedArticleId, that.requestedArticleId)) return false;
        if (!Intrinsics.areEqual(this.detailsApi, that.detailsApi)) return false;
        if (!Intrinsics.areEqual(this.feedbackInfo, that.feedbackInfo)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Uses the 31-fold: (idHash*31 + detailsHash)*31 + feedbackHash.
        return (this.requestedArticleId.hashCode() * 31 + this.detailsApi.hashCode()) * 31 + this.feedbackInfo.hashCode();
    }
    @Override
    public final String toString() {
        return "Success(requestedArticleId=" +
                this.requestedArticleId +
                ", detailsApi=" +
                this.detailsApi +
                ", feedbackInfo=" +
                this.feedbackInfo +
                ")";
    }
}
