package text;

/** String building as the data classes' toString methods use it. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** Appends value and suffix to builder and returns the whole text. */
    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
