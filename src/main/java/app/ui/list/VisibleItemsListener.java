/*
 * Marks conversation threads read as they come fully into view. On each scroll it walks the
 * completely visible positions and looks up each row's ThreadItem. For an unread thread with a
 * non-blank id, it dispatches ThreadRead to the host's view model. The seenIds set makes a second
 * sighting of an id do nothing. The instance must be a ConversationVisibleItemsListener, because
 * the loop casts this to reach itemLookup and host.
 */
package app.ui.list;

import app.conversation.ThreadRead;
import app.conversation3.ConversationLambda1;
import app.conversation3.ConversationVisibleItemsListener;
import app.conversation3.ThreadItem;
import app.thread.ThreadMessage;

import kotlin.text.StringsKt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public abstract class VisibleItemsListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    /**
     * Grows for the listener's whole life and keeps insertion order; add returns false for an id
     * already present, which suppresses repeat dispatches.
     */
    public final LinkedHashSet seenIds;

    public VisibleItemsListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.seenIds = new LinkedHashSet<>();
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        LinearLayoutManager layoutManager = this.layoutManager;
        // An empty list skips the walk entirely.
        if (layoutManager.getItemCount() == 0) {
            return;
        }
        // Both calls return -1 when no row is completely visible. Then first <= last holds, the
        // single pass at -1 is skipped, and the loop returns.
        int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int lastItem = layoutManager.getItemCount() - 1;
        // Example: with positions 3 to 6 fully shown, positions 3, 4, 5 and 6 are each checked
        // once.
        if (firstPosition <= lastPosition) {
            int i = firstPosition;

            while(true) {
                // Skips position -1.
                if (i != -1 && i <= lastItem) {
                    // Throws ClassCastException unless this listener is a
                    // ConversationVisibleItemsListener.
                    ConversationVisibleItemsListener listener = (ConversationVisibleItemsListener) this;
                    Integer position = i;
                    ConversationLambda1 itemLookup = listener.itemLookup;
                    ThreadItem item = (ThreadItem) itemLookup.invoke(position);
                    if (item != null) {
                        ThreadMessage thread = item.item;
                        // Only threads not yet read are reported, each id once.
                        if (thread != null && !thread.customerViewed) {
                            // The id is read from a second lookup of the same position; a missing
                            // item or thread there yields null, which becomes the blank string
                            // below.
                            ThreadItem sameItem = (ThreadItem) itemLookup.invoke(i);
                            ThreadMessage info;
                            String threadId;
                            if (sameItem != null && (info = sameItem.item) != null) {
                                threadId = info.id;
                            } else {
                                threadId = null;
                            }
                            if (threadId == null) {
                                threadId = "";
                            }
                            // Example: an unread thread with id "a" at position 5 dispatches
                            // ThreadRead("a") once; scrolling back to it later sends nothing.
                            if (!StringsKt.isBlank(threadId) && this.seenIds.add(threadId)) {
                                listener.host.getViewModel().dispatch(new ThreadRead(threadId));
                            }
                        }
                    }
                }

                if (i == lastPosition) {
                    return;
                }

                ++i;
            }
        }
    }
}
