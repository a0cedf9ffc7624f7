/*
 * Bridges an asynchronous Retrofit call to a suspended coroutine: Retrofit invokes onResponse or
 * onFailure, and each resumes the stored continuation with an ApiResult. A successful (2xx)
 * response with a body becomes SuccessResult. A 2xx response with a null body becomes
 * ExceptionResult wrapping a NullPointerException, any other status becomes ErrorResult, and a
 * failed call becomes ExceptionResult.
 */
package app.result;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

public final class ResultCallback<T> implements Callback<T> {
    public final CancellableContinuation<? super ApiResult<T>> continuation;

    public ResultCallback(CancellableContinuation<? super ApiResult<T>> continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onResponse(Call<T> call, retrofit2.Response<T> response) {
        Object outcome;

        Response rawResponse = response.raw();
        try {
            if (rawResponse.isSuccessful()) {
                T body = response.body();
                if (body == null) {
                    outcome = new ExceptionResult(new NullPointerException("Response body is null"));
                } else {
                    outcome = new SuccessResult<>(body, rawResponse);
                }
            } else {
                outcome = new ErrorResult<T>(new HttpException(response), rawResponse);
            }
        } catch (Throwable e) {
            // If building the outcome throws, the continuation is resumed with a Kotlin failure
            // value, so the awaiting coroutine gets that exception thrown instead of an ApiResult.
            outcome = kotlin.ResultKt.createFailure(e);
        }

        continuation.resumeWith(outcome);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // A continuation that is already cancelled is not resumed here; onResponse resumes without
        // this check.
        if (!continuation.isCancelled()) {
            continuation.resumeWith(new ExceptionResult<T>(t));
        }

    }
}
