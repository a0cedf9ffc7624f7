package support.compat;

import androidx.core.app.ActivityOptionsCompat;

/**
 * Adds nothing to ActivityOptionsCompat. It exists only as a concrete subclass.
 */
public final class ActivityOptionsImpl extends ActivityOptionsCompat {
}
