/*
 * CancellationException used by TimeoutController to cancel its scope, carrying a message and the
 * timed-out block's hash code.
 */
package app.session;

import java.util.concurrent.CancellationException;

public final class TimeoutCancellationException extends CancellationException {
   public final String message;
   /**
    * Hash code of the block that timed out, shown in toString.
    */
   public final int blockHash;

   public TimeoutCancellationException(String message, int blockHash) {
      super(message);
      this.message = message;
      this.blockHash = blockHash;
   }

   @Override
   public final Throwable fillInStackTrace() {
      return this;
   }

   @Override
   public final String getMessage() {
      return this.message;
   }

   @Override
   public final String toString() {
      return new StringBuilder("TimeoutCancellationException(")
              .append(this.message).append(", ").append(this.blockHash).append(')').toString();
   }
}
