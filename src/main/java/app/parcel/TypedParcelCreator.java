/*
 * Rebuilds the chat's ended results from a Parcel: one creator class serves four result types, and
 * the int code given at construction picks which object createFromParcel reads and which array
 * type newArray allocates.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat4.ChatExited;
import app.chat4.DefaultOptions;
import app.chat4.UnrecoverableError;
import app.chat4.UserClosedChatInProgress;

/**
 * Parcelable creator shared by the chat's ended results; {@link #type} selects which one is read,
 * each in the order its writeToParcel writes it.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int type;

    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 26:
                // The int is read and dropped to move past it; the result is the single shared
                // instance.
                parcel.readInt();
                return UserClosedChatInProgress.instance;
            case 27:
                parcel.readInt();
                return ChatExited.instance;
            case 28:
                // Two ints are read in order, each nonzero meaning true, to become DefaultOptions'
                // two flags.
                return new DefaultOptions(parcel.readInt() != 0, parcel.readInt() != 0);
            case 29:
                return new UnrecoverableError((Throwable) parcel.readSerializable());
            default:
                // Any code other than 26 to 29 is rejected, in both methods.
                throw new IllegalArgumentException("No parcel type " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 26:
                return new UserClosedChatInProgress[size];
            case 27:
                return new ChatExited[size];
            case 28:
                return new DefaultOptions[size];
            case 29:
                return new UnrecoverableError[size];
            default:
                throw new IllegalArgumentException("No parcel type " + type);
        }
    }
}
