/*
 * Keeps the chat history list scrolled to its last item. Whenever the adapter reports a full
 * change or inserted items, it scrolls the activity's chatHistoryRecycler to the end.
 */
package app.chat4;

import androidx.recyclerview.widget.RecyclerView;
import views.ViewVisibilityKt;

import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity;

public final class ChatHistoryAdapterObserver extends RecyclerView.AdapterDataObserver {
   public final ChatActivity activity;

   public ChatHistoryAdapterObserver(ChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged() {
      ViewVisibilityKt.scrollToEnd(this.activity.J().chatHistoryRecycler);
   }

   @Override
   public void onItemRangeInserted(int positionStart, int itemCount) {
      // Scrolls regardless of positionStart, so an insert at any position jumps the list to the
      // end.
      ViewVisibilityKt.scrollToEnd(this.activity.J().chatHistoryRecycler);
   }
}
