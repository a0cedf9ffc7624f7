/*
 * ChatAction carrying the String id of a message to resend. Its value semantics rest entirely on
 * that id.
 */
package app.chat4;

public final class ResendFailedMessage extends ChatAction {
   public final String id;

   public ResendFailedMessage(String id) {
      super();
      this.id = id;
   }

   @Override
   public String toString() {
      return "ResendFailedMessage(id=" + this.id + ")";
   }

   @Override
   public int hashCode() {
      // Uses the id's String hash, matching equals, and requires a non-null id.
      return this.id.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResendFailedMessage)) {
         return false;
      } else {
         ResendFailedMessage that = (ResendFailedMessage)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.id, that.id);
      }
   }
}
