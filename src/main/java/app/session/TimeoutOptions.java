/*
 * Value holder for session timing defaults: 45 s initial timeout, 5 s additional time, 5 s idle
 * timeout and the system time source, with value-based equality.
 */
package app.session;

import kotlin.jvm.internal.Intrinsics;

import kotlin.time.DurationKt;

import kotlin.time.DurationUnit;
import app.time.Durations;

public final class TimeoutOptions {
   /**
    * Durations are kept as Kotlin's long-backed Duration values, so they are compared and hashed
    * as raw longs.
    */
   public final long initialTimeout;
   public final long additionalTime;
   public final long idleTimeout;
   public final TimeSource timeSource;

   public TimeoutOptions() {
      this.initialTimeout = DurationKt.toDuration(45, DurationUnit.SECONDS);
      this.additionalTime = DurationKt.toDuration(5, DurationUnit.SECONDS);
      this.idleTimeout = DurationKt.toDuration(5, DurationUnit.SECONDS);
      this.timeSource = SystemTimeSource.INSTANCE;
   }

   @Override
   public final String toString() {
      return "TimeoutOptions(initialTimeout=" + Durations.format(this.initialTimeout) + ", additionalTime=" + Durations.format(this.additionalTime) + ", idleTimeout=" + Durations.format(this.idleTimeout) + ", timeSource=" + this.timeSource + ")";
   }

   @Override
   public final int hashCode() {
      long initial = this.initialTimeout;
      long additional = this.additionalTime;
      long idle = this.idleTimeout;
      // Combines fields in declaration order with multiplier 31: ((initial*31 + additional)*31 +
      // idle)*31 + timeSource hash, each long folded to int by xoring its two halves.
      return this.timeSource.hashCode()
              + ((int) (idle ^ idle >>> 32) + ((int) (additional ^ additional >>> 32) + (int) (initial ^ initial >>> 32) * 31) * 31) * 31;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TimeoutOptions)) {
         return false;
      } else {
         TimeoutOptions options = (TimeoutOptions)other;
         if (this.initialTimeout == options.initialTimeout && this.additionalTime == options.additionalTime && this.idleTimeout == options.idleTimeout) {
            // Intrinsics.areEqual treats two null time sources as equal and otherwise calls
            // equals.
            if (!Intrinsics.areEqual(this.timeSource, options.timeSource)) {
               return false;
            }
            return true;
         }
         return false;
      }
   }
}
