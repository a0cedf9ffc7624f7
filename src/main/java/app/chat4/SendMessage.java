/*
 * ChatAction holding the message text to send. Equality and hashing use the text alone, so
 * identical strings make equal actions.
 */
package app.chat4;

public final class SendMessage extends ChatAction {
   public final String message;

   public SendMessage(String message) {
      super();
      this.message = message;
   }

   @Override
   public String toString() {
      return "SendMessage(message=" + this.message + ")";
   }

   @Override
   public int hashCode() {
      // The text must be non-null for hashing, while equals alone would accept null.
      return this.message.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SendMessage)) {
         return false;
      } else {
         SendMessage that = (SendMessage)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message);
      }
   }
}
