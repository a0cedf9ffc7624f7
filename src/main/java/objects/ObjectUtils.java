package objects;

import com.google.android.gms.common.internal.Objects;

/** The field comparisons auth/protocol makes: play-services-basement's Objects. */
public final class ObjectUtils {
    private ObjectUtils() {
    }

    public static boolean equal(Object first, Object second) {
        return Objects.equal(first, second);
    }
}
