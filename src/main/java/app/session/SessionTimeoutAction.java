/*
 * Suspend lambda that, when invoked, schedules the timeout controller's deadline using the
 * worker's configured idle timeout.
 */
package app.session;

import app.continuation.Continuation2;

import app.suspend.SuspendLambda;

import androidx.glance.session.SessionWorker;

import app.functions.UnaryFunction;

import kotlin.Unit;

import app.results.ResultKt;

public final class SessionTimeoutAction extends SuspendLambda implements UnaryFunction {
      public final TimeoutController timeoutController;
      public final SessionWorker worker;

      public SessionTimeoutAction(SessionWorker worker, TimeoutController timeoutController, Continuation2 continuation) {
         super(1, continuation);
         this.timeoutController = timeoutController;
         this.worker = worker;
      }

      @Override
      public final Continuation2 create(Continuation2 continuation) {
         return new SessionTimeoutAction(this.worker, this.timeoutController, continuation);
      }

      @Override
      public final Object invoke(Object continuation) {
         // Each invocation builds a fresh instance bound to the caller's continuation and runs its
         // body with Unit.
         return ((SessionTimeoutAction)this.create((Continuation2)continuation)).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         // Rethrows if the lambda was resumed with a failed Result.
         ResultKt.throwOnFailure(result);
         long idleTimeout = this.worker.A.idleTimeout;
         // scheduleTimeout only moves the deadline earlier, so this shortens a longer pending
         // deadline to the idle timeout but leaves a nearer one untouched.
         this.timeoutController.scheduleTimeout(idleTimeout);
         return Unit.INSTANCE;
      }
}
