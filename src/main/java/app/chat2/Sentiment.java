/*
 * Three sentiment levels, each mapped to a fixed int code.
 */
package app.chat2;

public enum Sentiment {
    POSITIVE(1),
    NEUTRAL(2),
    NEGATIVE(3);

    /**
     * The code does not follow the ordinal: POSITIVE has ordinal 0 but value 1.
     */
    private final int value;

    Sentiment(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
