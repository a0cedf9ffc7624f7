/*
 * ChatAction holding one chatEnded flag. Two instances are equal exactly when their flags match.
 */
package app.chat4;

public final class OnCreate extends ChatAction {
   public final boolean chatEnded;

   public OnCreate(boolean chatEnded) {
      super();
      this.chatEnded = chatEnded;
   }

   @Override
   public String toString() {
      return "OnCreate(chatEnded=" + this.chatEnded + ")";
   }

   @Override
   public int hashCode() {
      // Only two hash values exist: 1 for true and 0 for false, consistent with equals.
      return this.chatEnded ? 1 : 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OnCreate)) {
         return false;
      } else {
         OnCreate that = (OnCreate)other;
         return this.chatEnded == that.chatEnded;
      }
   }
}
