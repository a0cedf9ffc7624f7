/*
 * Field-less action with a shared INSTANCE; equals is true for any object of this type and
 * hashCode returns a fixed value, so the two agree.
 */
package app.conversation;

import action.ViewAction;

public final class CloseArticle implements ViewAction {
    public static final CloseArticle INSTANCE = new CloseArticle();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloseArticle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -941789923;
    }

    public final String toString() {
        return "CloseArticle";
    }
}
