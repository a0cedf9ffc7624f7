/*
 * Builds two shared constants once at class load, both seeded with Long.MIN_VALUE.
 */
package bitset;

import J5.t_2;

public final class BitSetConstants {
    public static final NestedBitSet EMPTY;
    public static final t_2 SENTINEL;

    static {
        EMPTY = new NestedBitSet("", 0, Long.MIN_VALUE);
        SENTINEL = new t_2(Long.MIN_VALUE);
    }
}
