/*
 * BaseChatState holding a Uri. Two instances are equal when Uri.equals says their uris match, and
 * they hash the same way.
 */
package app.chat4;

import android.net.Uri;

public final class OpenLocalFile extends BaseChatState {
   public final Uri uri;

   public OpenLocalFile(Uri uri) {
      super();
      this.uri = uri;
   }

   @Override
   public String toString() {
      return "OpenLocalFile(uri=" + this.uri + ")";
   }

   @Override
   public int hashCode() {
      // Needs a non-null uri, since there is no null check here.
      return this.uri.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenLocalFile)) {
         return false;
      } else {
         OpenLocalFile that = (OpenLocalFile)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, that.uri);
      }
   }
}
