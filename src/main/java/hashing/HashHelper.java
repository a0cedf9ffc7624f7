package hashing;

/** One step of a hash code over fields: (acc + the value's hash, 0 for null) times the factor. */
public final class HashHelper {
    private HashHelper() {
    }

    public static int addHash(Object value, int acc, int factor) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }
}
