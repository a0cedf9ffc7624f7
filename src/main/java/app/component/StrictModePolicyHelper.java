/*
 * Singleton helper that marks unsafe intent launches as permitted on a StrictMode VM policy
 * builder and returns the builder for further chaining.
 */
package app.component;

import android.os.StrictMode;

public final class StrictModePolicyHelper {
    public static final StrictModePolicyHelper INSTANCE = new StrictModePolicyHelper();

    public final StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
