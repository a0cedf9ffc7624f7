/*
 * Static shortcut that returns a fresh ActivityOptions from ActivityOptions.makeBasic.
 */
package support.compat;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {

    public static ActivityOptions makeBasicOptions() {
        return ActivityOptions.makeBasic();
    }
}
