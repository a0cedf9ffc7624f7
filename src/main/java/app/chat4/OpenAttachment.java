/*
 * ChatAction that carries a ChatMediaUi attachment. Equality and hashing are delegated to that
 * attachment, so actions on equal attachments compare equal.
 */
package app.chat4;

import app.chat3.ChatMediaUi;

public final class OpenAttachment extends ChatAction {
   public final ChatMediaUi attachment;

   public OpenAttachment(ChatMediaUi attachment) {
      super();
      this.attachment = attachment;
   }

   @Override
   public String toString() {
      return "OpenAttachment(attachment=" + this.attachment + ")";
   }

   @Override
   public int hashCode() {
      // Requires a non-null attachment. equals instead compares through areEqual, which accepts
      // null on either side.
      return this.attachment.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenAttachment)) {
         return false;
      } else {
         OpenAttachment that = (OpenAttachment)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.attachment, that.attachment);
      }
   }
}
