/*
 * Six messaging options whose raw ints run 0 through 5 in declaration order: ASK, CHAT, DOCS,
 * ARTICLE, CONTACT_FORM, PREVIOUS_MESSAGES. Each number equals the ordinal, and getRaw returns it.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MessagingOption {
    ASK(0),
    CHAT(1),
    DOCS(2),
    ARTICLE(3),
    CONTACT_FORM(4),
    PREVIOUS_MESSAGES(5);

    public static final MessagingOptionCompanion Companion = new MessagingOptionCompanion();
    private static final EnumEntries<MessagingOption> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int raw;

    MessagingOption(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
