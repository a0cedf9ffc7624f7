/*
 * Chat action result holding one flag, fromBack, with value-based equals, hashCode and toString
 * and its own Parcelable creator.
 */
package app.chat4;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UserClosedChatNotInProgress extends ChatActionResult {
    /**
     * Reads exactly what writeToParcel writes: a single int.
     */
    public static final Parcelable.Creator<UserClosedChatNotInProgress> CREATOR = new Parcelable.Creator<UserClosedChatNotInProgress>() {
        // ParcelCreator kind 0, written out here as the shared creator can't build yet.
        @Override
        public UserClosedChatNotInProgress createFromParcel(Parcel parcel) {
            // Mirrors writeToParcel: any non-zero int reads back as true.
            return new UserClosedChatNotInProgress(parcel.readInt() != 0);
        }

        @Override
        public UserClosedChatNotInProgress[] newArray(int size) {
            return new UserClosedChatNotInProgress[size];
        }
    };
    public final boolean fromBack;

    public UserClosedChatNotInProgress(boolean fromBack) {
        this.fromBack = fromBack;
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
        if (!(obj instanceof UserClosedChatNotInProgress)) {
            return false;
        }
        // Equal when both flags match, so any two instances with the same flag are
        // interchangeable.
        return this.fromBack == ((UserClosedChatNotInProgress) obj).fromBack;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, matching equals.
        return this.fromBack ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "UserClosedChatNotInProgress(fromBack=" + this.fromBack + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // One int, 1 or 0, is the only data this class writes.
        out.writeInt(this.fromBack ? 1 : 0);
    }
}
