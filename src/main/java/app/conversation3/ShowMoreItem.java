/*
 * List row standing for the threads hidden behind a show-more button, holding them as ThreadItems.
 * Equality and hash follow the hidden list, so two show-more rows are equal only when they hide
 * equal threads in the same order. It parcels as a count followed by each ThreadItem in order.
 */
package app.conversation3;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreItem extends ConversationListItem {
    public final List hiddenItems;
    // Parcel form: the count, then each ThreadItem.
    public static final Parcelable.Creator<ShowMoreItem> CREATOR = new Parcelable.Creator<ShowMoreItem>() {
        @Override
        public ShowMoreItem createFromParcel(Parcel parcel) {
            int count = parcel.readInt();
            // A negative count read from the parcel makes the ArrayList constructor throw before
            // the loop starts.
            ArrayList items = new ArrayList(count);
            for (int i = 0; i != count; i++) {
                items.add(ThreadItem.CREATOR.createFromParcel(parcel));
            }
            return new ShowMoreItem(items);
        }

        @Override
        public ShowMoreItem[] newArray(int size) {
            return new ShowMoreItem[size];
        }
    };

    /**
     * The given list is stored as is, so later changes to it show through this item.
     */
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
        // The size is written first and each item after, matching the order createFromParcel reads
        // them; changing one without the other would misalign the parcel.
        out.writeInt(hiddenItems.size());
        for (ThreadItem item : (List<ThreadItem>) hiddenItems) {
            item.writeToParcel(out, flags);
        }
    }
}
