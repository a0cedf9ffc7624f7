/*
 * Carries an IntentSender, a possibly null Intent and two flag ints through a Parcel, so the
 * request can be stored in a Bundle or passed in an Intent.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class IntentSenderRequest implements Parcelable {
    public final IntentSender intentSender;
    public final Intent intent;
    public final int flagsMask;
    public final int flagsValues;
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new Parcelable.Creator<IntentSenderRequest>() {
        // Reads the fields in the order writeToParcel writes them.
        @Override
        public IntentSenderRequest createFromParcel(Parcel source) {
            IntentSender intentSender = source.readParcelable(IntentSender.class.getClassLoader());
            // A parcel with no IntentSender fails here instead of yielding a request that the
            // constructor would reject.
            Intrinsics.checkNotNull(intentSender);
            // Java evaluates arguments left to right, so the Intent is read before flagsMask and
            // then flagsValues.
            return new IntentSenderRequest(intentSender, (Intent) source.readParcelable(Intent.class.getClassLoader()), source.readInt(), source.readInt());
        }

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors, in the parcel.
        return 0;
    }

    public IntentSenderRequest(IntentSender intentSender, Intent intent, int flagsMask, int flagsValues) {
        // Only intentSender is required; intent may be null, and both flag values are taken as
        // given.
        Intrinsics.checkNotNullParameter(intentSender, "intentSender");
        this.intentSender = intentSender;
        this.intent = intent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The order of these four writes must stay in step with createFromParcel, or fields would
        // be read into the wrong slots.
        dest.writeParcelable(this.intentSender, flags);
        dest.writeParcelable(this.intent, flags);
        dest.writeInt(this.flagsMask);
        dest.writeInt(this.flagsValues);
    }
}
