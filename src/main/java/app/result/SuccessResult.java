/*
 * ApiResult for a successful HTTP call, holding the non-null decoded body together with the raw
 * okhttp Response it came from; toString prints both.
 */
package app.result;

import okhttp3.Response;

public final class SuccessResult<T> extends ApiResult<T> {
    public final T value;
    public final Response response;

    public SuccessResult(T value, Response response) {
        this.value = value;
        this.response = response;
    }

    @Override
    public final String toString() {
        return "Result.Ok{value=" + this.value + ", response=" + this.response + "}";
    }
}
