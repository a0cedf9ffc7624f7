/*
 * Holds one shared TimeoutHandler created when the class initializes.
 */
package app.session;

public abstract class TimerDefaults {
   public static final TimeoutHandler DEFAULT_TIMER = new TimeoutHandler();
}
