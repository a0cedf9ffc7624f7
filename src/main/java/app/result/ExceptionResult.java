/*
 * ApiResult holding a Throwable. ResultCallback creates it for call failures and for a successful
 * response whose body is null.
 */
package app.result;

public final class ExceptionResult<T> extends ApiResult<T> {
    public final Throwable exception;

    public ExceptionResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final String toString() {
        return "Result.Exception{" + this.exception + "}";
    }
}
