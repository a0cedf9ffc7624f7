package tokens;

/**
 * One of the helpers BeaconPreferences builds and keeps in its config field, which nothing reads;
 * kind and arity tell which one it was.
 */
public final class AccessTokenParser {
    public final int kind;
    public final int arity;

    public AccessTokenParser(int kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }
}
