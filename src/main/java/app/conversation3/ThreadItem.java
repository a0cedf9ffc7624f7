/*
 * List row wrapping one ThreadMessage. Equality, hash, text and parcel form all delegate to that
 * message, so the diff callback's content check compares whole messages.
 */
package app.conversation3;

import android.os.Parcel;
import android.os.Parcelable;

import app.thread.ThreadMessage;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadItem extends ConversationListItem {
    // Parcel form: the bare message.
    public static final Parcelable.Creator<ThreadItem> CREATOR = new Parcelable.Creator<ThreadItem>() {
        @Override
        public ThreadItem createFromParcel(Parcel parcel) {
            // Reading mirrors writeToParcel, which writes only the message, so inside a
            // ShowMoreItem parcel each ThreadItem takes up exactly the message's data.
            return new ThreadItem(ThreadMessage.CREATOR.createFromParcel(parcel));
        }

        @Override
        public ThreadItem[] newArray(int size) {
            return new ThreadItem[size];
        }
    };
    public final ThreadMessage item;

    public ThreadItem(ThreadMessage item) {
        super();
        // The message must be non-null, which lets equals, hashCode and writeToParcel use it
        // directly.
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThreadItem)) return false;
        if (!Intrinsics.areEqual(item, ((ThreadItem) other).item)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }

    @Override
    public String toString() {
        return "Thread(item=" + item + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        item.writeToParcel(out, flags);
    }
}
