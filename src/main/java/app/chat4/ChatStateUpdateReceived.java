/*
 * ChatAction wrapping one ChatStateEvent. equals and hashCode delegate to the event, so two
 * actions with equal updates are treated as the same value.
 */
package app.chat4;

import chatstate.ChatStateEvent;

public final class ChatStateUpdateReceived extends ChatAction {
   public final ChatStateEvent update;

   public ChatStateUpdateReceived(ChatStateEvent update) {
      super();
      this.update = update;
   }

   @Override
   public String toString() {
      return "ChatStateUpdateReceived(update=" + this.update + ")";
   }

   @Override
   public int hashCode() {
      // Dereferences update directly, so hashing requires a non-null event, unlike equals.
      return this.update.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatStateUpdateReceived)) {
         return false;
      } else {
         ChatStateUpdateReceived that = (ChatStateUpdateReceived)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.update, that.update);
      }
   }
}
