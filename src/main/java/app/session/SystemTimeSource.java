/*
 * TimeSource implementation with two separate shared instances and no members of its own.
 */
package app.session;

public final class SystemTimeSource implements TimeSource {
   public static final SystemTimeSource INSTANCE = new SystemTimeSource();
   public static final SystemTimeSource DEFAULT = new SystemTimeSource();
}
