/*
 * ChatAction carrying an email string to save. Two actions are equal when their email strings are
 * equal, letter case included.
 */
package app.chat4;

public final class SaveEmail extends ChatAction {
   public final String email;

   public SaveEmail(String email) {
      super();
      this.email = email;
   }

   @Override
   public String toString() {
      return "SaveEmail(email=" + this.email + ")";
   }

   @Override
   public int hashCode() {
      // Requires a non-null email, unlike equals, which accepts null.
      return this.email.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SaveEmail)) {
         return false;
      } else {
         SaveEmail that = (SaveEmail)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.email, that.email);
      }
   }
}
