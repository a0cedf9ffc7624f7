package app.chat4;

import app.chatstate.ChatStateUpdate;

/**
 * Wraps one state update, and equality and hashCode are based on that field alone.
 */
public final class ChatStateUpdateReceived extends ChatAction {
   public final ChatStateUpdate update;

   public ChatStateUpdateReceived(ChatStateUpdate update) {
      super();
      this.update = update;
   }

   @Override
   public String toString() {
      return "ChatStateUpdateReceived(update=" + this.update + ")";
   }

   /**
    * update must be non-null, or this throws NullPointerException.
    */
   @Override
   public int hashCode() {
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
         return j6.g_2.e(this.update, that.update);
      }
   }
}
