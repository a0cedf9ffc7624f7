package app.result;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;

/**
 * Turns a call outcome into an ApiResult and resumes the stored continuation with it.
 */
public final class ResultCallback<T> implements Callback<T> {
    public final CancellableContinuation<? super ApiResult<T>> logger;

    public ResultCallback(CancellableContinuation<? super ApiResult<T>> continuation) {
        logger = continuation;
    }

    @Override
    public final void onResponse(Call<T> result, retrofit2.Response<T> response) {
        Object outcome;

        Response rawResponse = response.raw();
        CancellableContinuation<? super ApiResult<T>> cancellableContinuation = logger;
        try {
            // A SuccessResult needs both a 2xx status and a non-null body; a null body becomes an
            // ExceptionResult.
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
            outcome = kotlin.ResultKt.createFailure(e);
        }

        cancellableContinuation.resumeWith(outcome);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        CancellableContinuation<? super ApiResult<T>> continuation = logger;
        // On failure, a cancelled continuation is left as it is and not resumed.
        if (!continuation.isCancelled()) {
            continuation.resumeWith(new ExceptionResult<T>(t));
        }

    }
}
