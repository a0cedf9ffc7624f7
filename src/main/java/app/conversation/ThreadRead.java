/*
 * Action marking one thread as read by its id; equality and hashing depend only on that id.
 */
package app.conversation;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class ThreadRead implements action.ViewAction {
    public final String threadId;

    public ThreadRead(String threadId) {
        this.threadId = threadId;
    }

    /**
     * Only threadId is compared once the type matches.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ThreadRead)) {
                return false;
            }
            ThreadRead threadRead = (ThreadRead) obj;
            if (!Intrinsics.areEqual(this.threadId, threadRead.threadId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The id's hash is used alone, so two ThreadRead actions for the same id hash alike, e.g. 97
     * for "a".
     */
    public final int hashCode() {
        return this.threadId.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("ThreadRead(threadId="), this.threadId, ")");
    }
}
