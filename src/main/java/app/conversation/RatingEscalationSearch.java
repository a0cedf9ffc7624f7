/*
 * Field-less action with a shared INSTANCE; every RatingEscalationSearch equals every other, and
 * hashCode returns a fixed value so it agrees with that equality.
 */
package app.conversation;

import action.ViewAction;

public final class RatingEscalationSearch implements ViewAction {
    public static final RatingEscalationSearch INSTANCE = new RatingEscalationSearch();

    /**
     * The type test alone decides equality, since there are no fields to compare.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingEscalationSearch)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1430577447;
    }

    public final String toString() {
        return "RatingEscalationSearch";
    }
}
