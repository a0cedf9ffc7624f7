/*
 * Chat result that wraps a Throwable, with equals, hashCode and toString written by hand over that
 * one field.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends ChatResult {

    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Errors are compared through Intrinsics.areEqual, which allows for a null error on either
        // side.
        return obj instanceof ErrorState && Intrinsics.areEqual(this.error, ((ErrorState) obj).error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as Error(...) rather than with the class name ErrorState.
        return "Error(error=" + this.error + ")";
    }
}
