package app.conversation3;

import android.os.Parcel;
import android.os.Parcelable;

import app.chat4.ParcelCreator;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the threads collapsed behind the show-more row. Equality and hash follow the hidden list,
 * so the diff treats two of these with equal contents as the same row.
 */
public final class ShowMoreItem extends ConversationListItem {
    public final List hiddenItems;
    public static final Parcelable.Creator<ShowMoreItem> CREATOR =
        new ParcelCreator(3);

    public ShowMoreItem(ArrayList hiddenItems) {
        this.hiddenItems = hiddenItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowMoreItem)) return false;
        if (!Intrinsics.areEqual(hiddenItems, ((ShowMoreItem) other).hiddenItems)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return hiddenItems.hashCode();
    }

    @Override
    public String toString() {
        return "ShowMore(hiddenItems=" + hiddenItems + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Parcel layout is the count, then each ThreadItem in order. Every entry must be a
        // ThreadItem, and the creator has to read in the same order.
        out.writeInt(hiddenItems.size());
        for (ThreadItem item : (List<ThreadItem>) hiddenItems) {
            item.writeToParcel(out, flags);
        }
    }
}
