/*
 * Continuation state for the static SessionWorker.work suspend function, keeping the worker so a
 * resume can call work on it again.
 */
package app.session;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.glance.session.SessionWorker;

public final class WorkerResumeContinuation extends ContinuationImpl {
      /**
       * Value or failure delivered on resume, read by work when it continues.
       */
      public Object result;
      public int state;
      public final SessionWorker worker;

      public WorkerResumeContinuation(SessionWorker worker, Continuation continuation) {
         super(continuation);
         this.worker = worker;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Sets the sign bit to flag a resume before SessionWorker.work continues with this
         // continuation.
         this.state |= Integer.MIN_VALUE;
         return SessionWorker.work(this.worker, this);
      }
}
