/*
 * ChatAction carrying the Uri of a file chosen for sending. equals and hashCode defer to the Uri,
 * so the same Uri yields equal actions.
 */
package app.chat4;

import android.net.Uri;

public final class SendSelectedAttachment extends ChatAction {
   public final Uri fileUri;

   public SendSelectedAttachment(Uri fileUri) {
      super();
      this.fileUri = fileUri;
   }

   @Override
   public String toString() {
      return "SendSelectedAttachment(fileUri=" + this.fileUri + ")";
   }

   @Override
   public int hashCode() {
      // Dereferences fileUri without a check, so hashing needs a non-null Uri.
      return this.fileUri.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SendSelectedAttachment)) {
         return false;
      } else {
         SendSelectedAttachment that = (SendSelectedAttachment)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.fileUri, that.fileUri);
      }
   }
}
