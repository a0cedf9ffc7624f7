/*
 * ApiResult for an HTTP response that was not successful. It keeps the retrofit HttpException that
 * ResultCallback builds from that response, and toString prints the exception.
 */
package app.result;

import okhttp3.Response;

import retrofit2.HttpException;

public final class ErrorResult<T> extends ApiResult<T> {
    public final HttpException error;

    public ErrorResult(HttpException error, Response response) {
        this.error = error;
    }

    @Override
    public final String toString() {
        return "Result.Error{exception=" + this.error + "}";
    }
}
