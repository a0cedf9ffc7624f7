/*
 * The states AppBarOffsetListener derives from the scroll offset; its switch depends on this
 * constant order.
 */
package app.beacon.message;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AppBarState {

    EXPANDED,
    COLLAPSED,
    IDLE;

    private static final EnumEntries<AppBarState> $ENTRIES = EnumEntriesKt.enumEntries(AppBarState.values());
}
