/*
 * Sets whether the launching app's identity is shared with the started activity, by writing that
 * flag onto the given ActivityOptions.
 */
package support.compat;

import android.app.ActivityOptions;

public abstract class ShareIdentityHelper {

    public static void setShareIdentity(ActivityOptions activityOptions, boolean shareIdentity) {
        activityOptions.setShareIdentityEnabled(shareIdentity);
    }
}
