/*
 * Navigation event closing the reply screen, with value equality on whether a draft remains.
 */
package app.reply;

import app.article.NavigationAction;

public final class CloseReplyScreen extends NavigationAction {
    public final boolean hasDraft;

    public CloseReplyScreen(boolean hasDraft) {
        this.hasDraft = hasDraft;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CloseReplyScreen) && this.hasDraft == ((CloseReplyScreen) obj).hasDraft;
    }

    public final int hashCode() {
        // true hashes to 1 and false to 0, so equal events hash alike.
        return this.hasDraft ? 1 : 0;
    }

    public final String toString() {
        return "CloseReplyScreen(hasDraft=" + this.hasDraft + ")";
    }
}
