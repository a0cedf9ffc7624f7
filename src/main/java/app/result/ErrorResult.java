package app.result;

import okhttp3.Response;

import app.cancellation.s_2;

public final class ErrorResult extends ApiResult {
    public final s_2 error;

    /**
     * Only the error is stored; toString shows nothing but that error.
     */
    public ErrorResult(s_2 eventType, Response response) {
        this.error = eventType;
    }

    @Override
    public final String toString() {
        String text = "Result.Error{exception=" + this.error + "}";
        return text;
    }
}
