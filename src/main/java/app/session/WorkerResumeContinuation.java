package app.session;

import app.continuation.Continuation2;

import app.suspend.ContinuationImpl;

import androidx.glance.session.SessionWorker;

public final class WorkerResumeContinuation extends ContinuationImpl {
      public Object result;
      public int state;
      public final SessionWorker worker;

      public WorkerResumeContinuation(SessionWorker worker, Continuation2 continuation) {
         super(continuation);
         this.worker = worker;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         // Sets the sign bit to flag a resume before SessionWorker.j continues with this
         // continuation.
         this.state |= -2147483648;
         return SessionWorker.j(this.worker, this);
      }
}
