/*
 * Fieldless chat action result, kept as a singleton and parcelled through a shared
 * TypedParcelCreator.
 */
package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import kotlin.jvm.internal.Intrinsics;

public final class ChatExited extends ChatActionResult {
    public static final Parcelable.Creator<ChatExited> CREATOR = new TypedParcelCreator(27);
    public static final ChatExited instance = new ChatExited();

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The object has no fields, so the parcel holds only the constant 1.
        out.writeInt(1);
    }
}
