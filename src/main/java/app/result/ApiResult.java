package app.result;

/**
 * The outcome of one API call, as ResultCallback builds it: a body, an error status or a failure.
 */
public abstract sealed class ApiResult<T> permits SuccessResult, ErrorResult, ExceptionResult {
    ApiResult() {
    }
}
