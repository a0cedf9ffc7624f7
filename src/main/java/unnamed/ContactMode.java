package unnamed;

import o5.v0_2;

/**
 * raw is the stored value. Use raw instead of ordinal() so reordering constants leaves it
 * unchanged.
 */
public enum ContactMode {
    NEUTRAL(0),
    SELF_SERVICE(1),
    ASK_FIRST(2);

    public static final ContactModeCompanion Companion = new ContactModeCompanion();
    private static final H8.a_2 $ENTRIES = v0_2.l(values());
    private final int raw;

    ContactMode(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
