/*
 * Runnable that hands a future's outcome to a suspended coroutine; both switch branches execute
 * the same steps.
 */
package app.session;

import androidx.concurrent.futures.ResolvableFuture;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.ResultKt;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

// Resumes the continuation with the future's result, or cancels or fails it when the future did.
public final class FutureCompletion implements Runnable {
   /**
    * Selects the switch branch in run; both branches behave identically, so its value does not
    * change the outcome.
    */
   public final int kind;
   public final CancellableContinuation continuation;
   public final ListenableFuture future;

   public FutureCompletion(CancellableContinuationImpl continuation, ResolvableFuture future, int kind) {
      this.kind = kind;
      this.continuation = continuation;
      this.future = future;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      Future future = this.future;
      CancellableContinuation continuation = this.continuation;
      switch (kind) {
         case 0:
            try {
               // get() blocks until the future completes, so running this before completion blocks
               // the calling thread; a successful value is passed straight to resumeWith.
               continuation.resumeWith(future.get());
            } catch (Throwable error) {
               // get() wraps a failure in ExecutionException; unwrapping hands the coroutine the
               // original exception, and the error itself is used when it has no cause.
               Throwable cause = error.getCause();
               if (cause == null) {
                  cause = error;
               }

               // A cancelled future makes get() throw CancellationException, which cancels the
               // continuation instead of resuming it with a failed Result.
               if (error instanceof CancellationException) {
                  continuation.cancel(cause);
               } else {
                  continuation.resumeWith(ResultKt.createFailure(cause));
               }
            }
            return;
         default:
            try {
               continuation.resumeWith(future.get());
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause == null) {
                  cause = error;
               }

               if (error instanceof CancellationException) {
                  continuation.cancel(cause);
               } else {
                  continuation.resumeWith(ResultKt.createFailure(cause));
               }
            }
            return;
      }
   }
}
