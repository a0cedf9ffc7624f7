/*
 * Continuation state for the session worker's doWork suspend function; resuming it stores the
 * result and re-enters doWork with itself.
 */
package app.session;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.glance.session.SessionWorker;

public final class SessionWorkerContinuation extends ContinuationImpl {
      /**
       * Holds doWork's resume point between suspensions.
       */
      public int state;
      public final SessionWorker worker;
      /**
       * Value or failure the coroutine was resumed with, read by doWork on re-entry.
       */
      public Object result;

      public SessionWorkerContinuation(SessionWorker worker, Continuation continuation) {
         super(continuation);
         this.worker = worker;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Setting the sign bit flags a resume before the worker's doWork re-enters.
         this.state |= Integer.MIN_VALUE;
         return this.worker.doWork(this);
      }
}
