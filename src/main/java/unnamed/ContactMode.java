/*
 * Three contact modes, each with a raw int that equals its declaration position: NEUTRAL 0,
 * SELF_SERVICE 1, ASK_FIRST 2. getRaw exposes that number.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ContactMode {
    NEUTRAL(0),
    SELF_SERVICE(1),
    ASK_FIRST(2);

    public static final ContactModeCompanion Companion = new ContactModeCompanion();
    private static final EnumEntries<ContactMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int raw;

    ContactMode(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
