/*
 * Field-less action with a shared INSTANCE; every ReloadArticle equals every other, and hashCode
 * returns a fixed value so the two agree.
 */
package app.conversation;

import action.ViewAction;

public final class ReloadArticle implements ViewAction {
    public static final ReloadArticle INSTANCE = new ReloadArticle();

    /**
     * With no fields, the type test alone decides equality.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReloadArticle)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 665333694;
    }

    public final String toString() {
        return "ReloadArticle";
    }
}
