package util;

/** Hash steps of the SDK's value classes. */
public final class SdkInitializer {

    private SdkInitializer() {}

    /** Adds value's hash (0 for null) to acc and multiplies by multiplier. */
    public static int combineHash(Object value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
