/*
 * Continuation state for AppStorage.runBlock; resuming it records the result, flags the resume in
 * state and calls runBlock again with itself.
 */
package app.session;

import app.continuation.Continuation2;

import app.suspend.ContinuationImpl;

import app.functions.BinaryFunction;

import app.builders.AppStorage;

public final class TimeoutBlockContinuation extends ContinuationImpl {
      public BinaryFunction block;
      public Object result;
      public int state;

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         this.state |= Integer.MIN_VALUE;
         // Re-entry passes null for the other two arguments.
         return AppStorage.runBlock(null, this, null);
      }

      public TimeoutBlockContinuation(Continuation2 continuation) {
         super(continuation);
      }
}
