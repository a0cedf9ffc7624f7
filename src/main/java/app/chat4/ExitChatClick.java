/*
 * ChatAction for an exit request that records, in fromBack, whether it came from the back action.
 * Equality compares only that flag.
 */
package app.chat4;

public final class ExitChatClick extends ChatAction {
   public final boolean fromBack;

   public ExitChatClick(boolean fromBack) {
      super();
      this.fromBack = fromBack;
   }

   @Override
   public String toString() {
      return "ExitChatClick(fromBack=" + this.fromBack + ")";
   }

   @Override
   public int hashCode() {
      // true hashes to 1 and false to 0, so the two possible values never collide.
      return this.fromBack ? 1 : 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExitChatClick)) {
         return false;
      } else {
         ExitChatClick that = (ExitChatClick)other;
         return this.fromBack == that.fromBack;
      }
   }
}
