/*
 * Carries an AttachmentUploadException as a BaseChatState with value semantics: two instances are
 * equal, and hash alike, when their exceptions are equal.
 */
package app.chat4;

import com.melvinia.beacon.internal.domain.model.AttachmentUploadException;

public final class AttachmentUploadError extends BaseChatState {
   public final AttachmentUploadException exception;

   public AttachmentUploadError(AttachmentUploadException exception) {
      super();
      this.exception = exception;
   }

   @Override
   public String toString() {
      return "AttachmentUploadError(exception=" + this.exception + ")";
   }

   @Override
   public int hashCode() {
      // Uses the exception's own hash so that it agrees with equals. It needs a non-null
      // exception, while equals accepts null through areEqual.
      return this.exception.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AttachmentUploadError)) {
         return false;
      } else {
         AttachmentUploadError that = (AttachmentUploadError)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.exception, that.exception);
      }
   }
}
