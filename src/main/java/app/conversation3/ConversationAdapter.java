/*
 * Paginated list adapter for a conversation screen with two row types, thread rows and a show-more
 * row. getCustomViewType maps each current item to -1 for a ThreadItem or -2 for a ShowMoreItem.
 * createItemViewHolder inflates the layout for that type and gives the holder the adapter's
 * callbacks, string resolver, conversation id and current labels map. reset empties the list,
 * clears both footer flags and the labels so the adapter can start a fresh load.
 */
package app.conversation3;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.MapsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.ui.list.DefaultItemCallback;
import app.ui.list.ItemViewHolder;
import app.ui.list.PaginatedAdapter;

import attachments.StringResolver;

import com.melvinia.beacon.ui.R;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationAdapter extends PaginatedAdapter {
    public final String conversationId;
    public final Function2 threadClicked;
    public final Function2 showMoreClicked;
    public final StringResolver stringResolver;
    public final Function2 attachmentClicked;
    /**
     * Each thread holder receives this map when it is created, so assigning a new map affects only
     * holders created afterwards; it starts, and is reset to, an empty map.
     */
    public Map labels;

    public ConversationAdapter(
        String conversationId,
        Function2 threadClicked,
        Function2 showMoreClicked,
        StringResolver stringResolver,
        Function2 attachmentClicked
    ) {
        // Rows are diffed with ConversationDiffer's callback, which matches threads by id and any
        // show-more row with another.
        super(ConversationDiffer.diffCallback, DefaultItemCallback.INSTANCE);
        Intrinsics.checkNotNullParameter(stringResolver, "stringResolver");
        this.conversationId = conversationId;
        this.threadClicked = threadClicked;
        this.showMoreClicked = showMoreClicked;
        this.stringResolver = stringResolver;
        this.attachmentClicked = attachmentClicked;
        this.labels = MapsKt.emptyMap();
    }

    @Override
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case -2:
                View inflateShowMore = inflater.inflate(R.layout.hs_beacon_item_conversation_show_more, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflateShowMore, "inflate(...)");
                return new ShowMoreViewHolder(
                        inflateShowMore, showMoreClicked, stringResolver);
            case -1:
                View inflateThread = inflater.inflate(R.layout.hs_beacon_item_conversation, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflateThread, "inflate(...)");
                return new ConversationItemViewHolder(
                        inflateThread, threadClicked, conversationId,
                        stringResolver, attachmentClicked, labels);
            // Any view type other than -2 and -1 ends here with an IllegalStateException that
            // names the type.
            default:
                throw new IllegalStateException(
                        "Unknown ViewType \"" + viewType + "\" received");
        }
    }

    @Override
    public int getCustomViewType(int position) {
        ConversationListItem item = (ConversationListItem) getCurrentList().get(position);
        if (item instanceof ThreadItem) {
            return -1;
        }
        // Any item that is neither a thread nor a show-more row raises
        // NoWhenBranchMatchedException, so a new row kind needs its own view type here.
        if (!(item instanceof ShowMoreItem)) {
            throw new NoWhenBranchMatchedException();
        }
        return -2;
    }

    public void reset() {
        // Submitting null empties the list, and the footer flags and labels are cleared with it so
        // nothing from the previous load is left.
        submitList(null);
        showErrorFooter = false;
        showLoadingFooter = false;
        labels = MapsKt.emptyMap();
    }
}
