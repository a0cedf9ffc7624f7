/*
 * Fieldless chat action result, kept as a singleton and parcelled through a shared
 * TypedParcelCreator.
 */
package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class UserClosedChatInProgress extends ChatActionResult {
    public static final Parcelable.Creator<UserClosedChatInProgress> CREATOR = new TypedParcelCreator(26);
    public static final UserClosedChatInProgress instance = new UserClosedChatInProgress();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // With no fields to save, the parcel carries only the constant 1.
        out.writeInt(1);
    }
}
