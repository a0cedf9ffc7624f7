package unnamed;

import o5.v0_2;

/**
 * raw is fixed per constant, 0 to 5. Rely on raw instead of ordinal() so inserting or reordering
 * entries keeps existing values.
 */
public enum MessagingOption {
    ASK(0),
    CHAT(1),
    DOCS(2),
    ARTICLE(3),
    CONTACT_FORM(4),
    PREVIOUS_MESSAGES(5);

    public static final MessagingOptionCompanion Companion = new MessagingOptionCompanion();
    private static final H8.a_2 $ENTRIES = v0_2.l(values());
    private final int raw;

    MessagingOption(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
