/*
 * Stores an unbounded bit sequence as a chain of nodes: each node keeps positions 0 to 63 in bits
 * and passes a larger index, minus 64, to child, which is created as a kind 1 node. insertBit and
 * removeBit shift all later positions by one, carrying bit 63 across node boundaries so the chain
 * acts as one long word. Other kinds reuse child and bits for unrelated values, as runWhenValid
 * does.
 */
package bitset;

import O5.t_2;

public final class NestedBitSet {
    public final int kind;
    public long bits;
    /**
     * Next node, holding positions 64 and up, for kind 1; other kinds keep other objects here.
     */
    public Object child;

    public NestedBitSet(int kind) {
        this.kind = kind;
        switch (kind){
            default:
                bits = 0;
                break;
            case 2: {
                bits = 0L;
                child = b3.c_2.REASON_UNKNOWN;
                break;
            }
        }
    }

    public NestedBitSet(Object other, int kind, long bits) {
        this.kind = kind;
        this.child = other;
        this.bits = bits;
    }

    public final void clearAll() {
        bits = 0L;

        Object nodeCopy;
        if ((nodeCopy = this.child) != null) {
            ((NestedBitSet) nodeCopy).clearAll();
        }
    }

    public final void clearBit(int index) {
        Object nodeCopy;
        if (index >= 64) {
            if ((NestedBitSet) (nodeCopy = this.child) != null) {
                ((NestedBitSet) nodeCopy).clearBit(index - 64);
            }
        } else {
            bits &= ~(1L << index);
        }
    }

    public final boolean getBit(int index) {
        if (index >= 64) {
            // Reading past this word creates an empty child, so getBit grows the chain.
            ensureChild();
            return ((NestedBitSet) this.child).getBit(index - 64);
        }

        return (this.bits & (1L << index)) != 0L;
    }

    public final void ensureChild() {
        if (this.child == null) {
            child = new NestedBitSet(1);
        }
    }

    public final void insertBit(int index, boolean value) {
        if (index >= 64) {
            ensureChild();
            ((NestedBitSet) child).insertBit(index - 64, value);
            return;
        }

        // Bit 63 is lost to the shift below and becomes the child's new bit 0.
        boolean carry = (bits & (1L << 63)) != 0L;
        long maskHigh = ~((1L << index) - 1L);
        long maskLow = (1L << index) - 1L;

        // Example: bits 0b101, insertBit(1, true): high 0b100 shifts to 0b1000, low stays 0b1,
        // giving 0b1001, then 0b1011 after setBit(1).
        long high = bits & maskHigh;
        high <<= 1;

        long low = bits & maskLow;

        // high join low bits
        bits = high | low;

        if (value) {
            setBit(index);
        } else {
            clearBit(index);
        }

        if (carry || child != null) {
            ensureChild();
            ((NestedBitSet) child).insertBit(0, carry);
        }
    }

    public final boolean removeBit(int index) {
        Object nodeCopy;
        if (index >= 64 ) {
            ensureChild();
            return ((NestedBitSet) child).removeBit(index - 64);
        }

        boolean oldBit = (bits & (1L << index)) != 0L;

        // Clear the current bit
        bits &= ~(1L << index);

        long leftOfIndex = bits & ((1L << index) - 1L);
        // Bit 63 always ends zero, since what wraps round is either masked out or the bit just
        // cleared. Example: 0b1011, removeBit(1): cleared to 0b1001, left 0b1, right 0b1000
        // rotates to 0b100, result 0b101.
        long rightOfIndex = ~((1L << index) - 1L) & bits;

        // Rotate right and aligned clear bit
        bits = leftOfIndex | Long.rotateRight(rightOfIndex, 1);

        // Shift child's LSB into this set's MSB position, then remove it from the child.
        if ((nodeCopy = this.child) != null) {
            // The vacated bit 63 takes the child's bit 0, then the child shifts down the same way.
            if (((NestedBitSet) nodeCopy).getBit(0)) {
                setBit(63);
            }
            ((NestedBitSet) nodeCopy).removeBit(0);
        }

        return oldBit;
    }

    /**
     * Calls the child's f.d() first, then runs body only while its j_3 still equals bits, and
     * otherwise logs a skip.
     */
    public final void runWhenValid(Runnable body) {
        ((N5.c_2) this.child).f.d();
        N5.c_2 closeable = (N5.c_2) this.child;
        // Only run while the guarded object still matches the captured value
        if (closeable.j_3 == this.bits) {
            body.run();
        } else {
            t_2.a(closeable.getClass().getSimpleName(), "stream callback skipped by CloseGuardedRunner.");
        }
    }

    public final void setBit(int index) {
        if (index >= 64) {
            ensureChild();
            ((NestedBitSet) this.child).setBit(index - 64);
        } else {
            bits |= (1L << index);
        }
    }

    /**
     * Counts set bits below index; past this word it adds the child's rank, or stops at this
     * word's total when there is no child. Example: bits 0b1011, rank(2) returns 2.
     */
    public final int rank(int index) {
        Object nodeCopy;
        if ((NestedBitSet) (nodeCopy = this.child) == null) {
            if (index >= 64) {
                return Long.bitCount(bits); // full count
            }
        } else {
            if (index >= 64) {
                int total = ((NestedBitSet) nodeCopy).rank(index - 64);

                // add full word bits
                return total + Long.bitCount(bits);
            }
        }

        return Long.bitCount(bits & ((1L << index) - 1L));
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 1:
                // Higher words print first, joined by "xx", each without leading zeros.
                return child == null
                        ? Long.toBinaryString(this.bits)
                        : child.toString() + "xx" + Long.toBinaryString(bits);
            default:
                return super.toString();
        }
    }

    public NestedBitSet(B3.a_2 value) {
        kind = 3;

        Q2.b_2.i(value);
        child = value;
    }

}
