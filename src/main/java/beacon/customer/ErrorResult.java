/*
 * Wraps an Exception as a ChatItemHolder with value semantics. Two instances are equal when their
 * exceptions compare equal through Intrinsics.areEqual, and the hash is the exception's own hash.
 */
package beacon.customer;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends ChatItemHolder {
    public final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ErrorResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(exception, ((ErrorResult) object).exception)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The exception is dereferenced with no null check, so hashing an instance built with null
        // throws NullPointerException.
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
