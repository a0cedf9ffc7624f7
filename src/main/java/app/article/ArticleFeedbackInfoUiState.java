/*
 * Holds four flags describing an article's feedback status: feedback already left, sending in
 * progress, send failed and error ignored. The masked constructor clears selected flags and always
 * sets hasLeftFeedBack to false. equals and hashCode use all four flags.
 */
package app.article;

public final class ArticleFeedbackInfoUiState {
    public final boolean hasLeftFeedBack;
    public final boolean isSendingFeedback;
    public final boolean errorSendingFeedback;
    public final boolean ignoreError;
    // Bits 2, 4 and 8 of mask reset the matching flag to false; hasLeftFeedBack is always false.
    public ArticleFeedbackInfoUiState(
            boolean isSending,
            boolean errorSending,
            boolean ignoreError,
            int mask
    ) {
        // Example: all inputs true with mask 6 clears isSending and errorSending and keeps
        // ignoreError, giving (false, false, false, true).
        this(false, (mask & 2) != 0 ? false : isSending, (mask & 4) != 0 ? false : errorSending, (mask & 8) != 0 ? false : ignoreError);
    }
    public ArticleFeedbackInfoUiState(
            boolean hasLeftFeedBack,
            boolean isSending,
            boolean errorSending,
            boolean ignoreError
    ) {
        super();
        this.hasLeftFeedBack = hasLeftFeedBack;
        this.isSendingFeedback = isSending;
        this.errorSendingFeedback = errorSending;
        this.ignoreError = ignoreError;
    }
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ArticleFeedbackInfoUiState)) return false;
        ArticleFeedbackInfoUiState that = (ArticleFeedbackInfoUiState) other;

        if (this.hasLeftFeedBack != that.hasLeftFeedBack) return false;
        if (this.isSendingFeedback != that.isSendingFeedback) return false;
        if (this.errorSendingFeedback != that.errorSendingFeedback) return false;
        if (this.ignoreError != that.ignoreError) return false;
        return true;
    }
    /**
     * Folds the flags as 1 or 0 with factor 31; all true gives ((1*31+1)*31+1)*31+1 = 30784.
     */
    public final int hashCode() {
        return (
                (((((this.hasLeftFeedBack ? 1 : 0) * 31) + (this.isSendingFeedback ? 1 : 0)) * 31) + (this.errorSendingFeedback ? 1 : 0)) * 31
        ) + (this.ignoreError ? 1 : 0);
    }
    public final String toString() {
        return "ArticleFeedbackInfoUiState(hasLeftFeedBack=" + this.hasLeftFeedBack + ", isSendingFeedback=" + this.isSendingFeedback + ", errorSendingFeedback=" + this.errorSendingFeedback + ", ignoreError=" + this.ignoreError + ")";
    }
}
