/*
 * ChatAction carrying a list of received chat events. Equality and hashing follow the list's own
 * equals and hashCode, so lists with the same elements in the same order compare equal.
 */
package app.chat4;

import java.util.List;

public final class ChatEventsReceived extends ChatAction {
   /**
    * Raw List, so the element type is not checked here.
    */
   public final List events;

   public ChatEventsReceived(List events) {
      super();
      this.events = events;
   }

   @Override
   public String toString() {
      return "ChatEventsReceived(events=" + this.events + ")";
   }

   @Override
   public int hashCode() {
      // Dereferences events directly, so hashing needs a non-null list.
      return this.events.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ChatEventsReceived)) {
         return false;
      } else {
         ChatEventsReceived that = (ChatEventsReceived)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.events, that.events);
      }
   }
}
