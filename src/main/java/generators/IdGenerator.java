package generators;

/**
 * One of the helpers BeaconPreferences builds and keeps in a field that nothing reads; kind tells
 * which one it was.
 */
public final class IdGenerator {
    public final int kind;

    public IdGenerator(int kind) {
        this.kind = kind;
    }
}
