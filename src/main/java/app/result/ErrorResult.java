package app.result;

import okhttp3.Response;

import retrofit2.HttpException;

public final class ErrorResult<T> extends ApiResult<T> {
    public final HttpException error;

    /**
     * Only the error is stored; toString shows nothing but that error.
     */
    public ErrorResult(HttpException eventType, Response response) {
        this.error = eventType;
    }

    @Override
    public final String toString() {
        String text = "Result.Error{exception=" + this.error + "}";
        return text;
    }
}
