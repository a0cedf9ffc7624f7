package support;

import android.app.Activity;

/**
 * Holds the activity that created it.
 */
public final class ActivityHelper {

    public final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }
}
