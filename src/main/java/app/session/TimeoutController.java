/*
 * Keeps one deadline for a coroutine scope and launches a job that acts on it. scheduleTimeout
 * cancels the scope at once for a non-positive duration; otherwise it sets the deadline, launches
 * a new TimeoutBlock job and cancels the job it replaces. remainingTime measures the stored
 * wall-clock deadline against now, and the launched block receives the controller itself.
 */
package app.session;

import app.builders.AppStorage;

import app.continuation.CoroutineContext;

import app.coroutines.CoroutineScope;
import app.coroutines.Job;
import app.coroutines.StandaloneJob;

import app.functions.BinaryFunction;

import app.scopes.ScopeSupport;

import app.support.Conversions;

import app.time.DurationScale;
import app.time.Durations;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutController implements CoroutineScope {
   public final TimeSource timeSource;
   /**
    * Deadline in epoch milliseconds as a Long, or null until the first scheduleTimeout, which
    * makes remainingTime report an infinite duration.
    */
   public final AtomicReference deadline;
   public final CoroutineScope context;
   public final CoroutineScope scope;
   public final BinaryFunction timeoutBlock;
   public final AtomicReference timeoutJob;

   public TimeoutController(CoroutineScope context, TimeSource timeSource, CoroutineScope scope, BinaryFunction timeoutBlock, AtomicReference timeoutJob) {
      this.timeSource = timeSource;
      this.scope = scope;
      this.timeoutBlock = timeoutBlock;
      this.timeoutJob = timeoutJob;
      this.context = context;
      this.deadline = new AtomicReference<>(null);
   }

   /**
    * Example: a deadline 2,000 ms after now gives a 2-second duration.
    */
   public final long remainingTime() {
      Long deadlineMillis = (Long)this.deadline.get();
      long remaining;
      if (deadlineMillis != null) {
         long millis = deadlineMillis;
         remaining = Conversions.longToDuration(millis - System.currentTimeMillis(), DurationScale.MILLISECONDS);
      } else {
         remaining = Durations.INFINITE;
      }

      return remaining;
   }

   public final void scheduleTimeout(long duration) {
      if (Durations.toMillis(duration) <= 0L) {
         int hashCode = this.timeoutBlock.hashCode();
         TimeoutCancellationException exception = new TimeoutCancellationException("Timed out immediately", hashCode);
         ScopeSupport.cancel(this.scope, exception);
         return;
      }

      // Only moves the deadline earlier: with 3 s left a 5 s request changes nothing, while with
      // 30 s left the deadline becomes 5 s away.
      if (Durations.compare(this.remainingTime(), duration) < 0) {
         return;
      }

      AtomicReference deadline = this.deadline;
      long currentTimeMillis = System.currentTimeMillis();
      // The deadline is stored in wall-clock millis, the same clock remainingTime measures
      // against.
      deadline.set(Durations.toMillis(duration) + currentTimeMillis);
      TimeSource source = this.timeSource;
      CoroutineScope scope = this.scope;
      BinaryFunction block = this.timeoutBlock;
      StandaloneJob job = AppStorage.launch(scope, null, new TimeoutBlock(this, source, scope, block, null), 3);
      // getAndSet hands each replaced job to exactly one caller, so each old job is cancelled once
      // and only the newest stays referenced.
      Job previous = (Job)this.timeoutJob.getAndSet(job);
      if (previous != null) {
         previous.cancel(null);
      }
   }

   @Override
   public final CoroutineContext getCoroutineContext() {
      return this.context.getCoroutineContext();
   }
}
