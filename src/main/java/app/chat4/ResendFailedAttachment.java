/*
 * ChatAction naming a failed attachment by its String id. Equality is string equality of the ids,
 * and the hash is the id's String hash.
 */
package app.chat4;

public final class ResendFailedAttachment extends ChatAction {
   public final String id;

   public ResendFailedAttachment(String id) {
      super();
      this.id = id;
   }

   @Override
   public String toString() {
      return "ResendFailedAttachment(id=" + this.id + ")";
   }

   @Override
   public int hashCode() {
      // For example, two actions built from the same id text are equal and share one hash.
      return this.id.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResendFailedAttachment)) {
         return false;
      } else {
         ResendFailedAttachment that = (ResendFailedAttachment)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.id, that.id);
      }
   }
}
