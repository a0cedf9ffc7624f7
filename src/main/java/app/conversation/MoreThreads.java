/*
 * View state with a page of threads and a flag saying whether more remain; equality, hashing and
 * the text form all use both values.
 */
package app.conversation;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import state.ViewState;

public final class MoreThreads extends ViewState {
    public final boolean hasMoreThreads;
    public final List threads;

    /**
     * The given ArrayList itself is stored as a List, without copying, so later changes to it
     * alter this state's equality and hash.
     */
    public MoreThreads(ArrayList threads, boolean hasMoreThreads) {
        this.threads = threads;
        this.hasMoreThreads = hasMoreThreads;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof MoreThreads)) {
                return false;
            }
            MoreThreads moreThreads = (MoreThreads) obj;
            if (!Intrinsics.areEqual(this.threads, moreThreads.threads) || this.hasMoreThreads != moreThreads.hasMoreThreads) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // An empty list (hash 1) with hasMoreThreads true gives 1*31 + 1 = 32.
        return (this.threads.hashCode() * 31) + (this.hasMoreThreads ? 1 : 0);
    }

    public final String toString() {
        return "MoreThreads(threads=" + this.threads + ", hasMoreThreads=" + this.hasMoreThreads + ")";
    }
}
