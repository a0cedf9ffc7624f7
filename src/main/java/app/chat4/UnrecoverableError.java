/*
 * Chat action result that wraps a non-null Throwable and is also a ConversationEffect; it parcels
 * the Throwable as Serializable and is rebuilt through a shared TypedParcelCreator.
 */
package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import app.conversation.ConversationEffect;
import app.parcel.TypedParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class UnrecoverableError extends ChatActionResult implements ConversationEffect {
    public static final Parcelable.Creator<UnrecoverableError> CREATOR = new TypedParcelCreator(29);
    public final Throwable error;

    public UnrecoverableError(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.error = exception;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnrecoverableError)) {
            return false;
        }
        UnrecoverableError unrecoverableError = (UnrecoverableError) obj;
        // Throwable does not override equals, so two results match only when they wrap the same
        // exception object.
        return Intrinsics.areEqual(this.error, unrecoverableError.error);
    }

    @Override
    public final int hashCode() {
        // Identity hash of the Throwable, consistent with equals.
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "UnrecoverableError(exception=" + this.error + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Throwable is Serializable, so the whole exception, including its message and stack
        // trace, is written.
        out.writeSerializable(this.error);
    }
}
