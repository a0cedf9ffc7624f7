package preconditions;

import com.google.android.gms.common.internal.Preconditions;

/** The argument checks auth/protocol makes: play-services-basement's Preconditions. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }
}
