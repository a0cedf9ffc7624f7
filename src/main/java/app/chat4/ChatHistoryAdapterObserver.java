package app.chat4;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.W_2;

import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity;

public final class ChatHistoryAdapterObserver extends W_2 {
   /**
    * This is a strong reference, so the activity stays reachable while this observer is
    * registered.
    */
   public final ChatActivity activity;

   public ChatHistoryAdapterObserver(ChatActivity activity) {
      this.activity = activity;
   }

   @Override
   public void b() {
      // Both callbacks hand the same recycler to the same helper.
      RecyclerView recycler = this.activity.J().j;
      org.slf4j.helpers.m_2.b(recycler);
   }

   @Override
   public void d(int positionStart, int itemCount) {
      RecyclerView recycler = this.activity.J().j;
      org.slf4j.helpers.m_2.b(recycler);
   }
}
