package app.session;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.glance.session.SessionWorker;

public final class SessionWorkerContinuation extends ContinuationImpl {
      public int state;
      public final SessionWorker worker;
      public Object result;

      public SessionWorkerContinuation(SessionWorker worker, Continuation continuation) {
         super(continuation);
         this.worker = worker;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // -2147483648 is Integer.MIN_VALUE; setting that bit flags a resume before the worker's h
         // re-enters.
         this.state |= -2147483648;
         return this.worker.doWork(this);
      }
}
