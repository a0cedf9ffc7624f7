/*
 * Runs an action only if none ran yet or more than the interval (1000 ms by default) has passed
 * since the last accepted run.
 */
package attachments;

import kotlin.jvm.functions.Function0;

public final class ClickThrottle {

    public long lastClickTime;
    public final long intervalMillis;

    public ClickThrottle() {
        this(1000);
    }

    public final void runIfElapsed(Function0 action) {
        long currentTime = System.currentTimeMillis();
        // After a run at 5000 ms, a call at 6000 ms is dropped and one at 6001 ms runs.
        if (lastClickTime == 0 || currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime;
            action.invoke();
        }
    }

    public ClickThrottle(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
