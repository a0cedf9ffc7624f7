/*
 * Continuation state for TimeoutHandler.handle; resuming it records the result, sets the sign bit
 * of state and re-enters handle on the stored timer.
 */
package app.session;

import app.continuation.Continuation2;

import app.suspend.ContinuationImpl;

public final class TimerContinuation extends ContinuationImpl {
   public int state;
   public TimeoutHandler timerRef;
   public String key;
   public Object result;
   
   public TimerContinuation(TimeoutHandler timer, Continuation2 continuation){
   	super(continuation);
   	this.timer = timer;
   }
   
   public final TimeoutHandler timer;


   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      // Re-entry passes null for the first two arguments.
      return timer.handle(null, null, this);
   }
}
