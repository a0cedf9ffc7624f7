/*
 * Field-less action with a shared INSTANCE; every RatingEscalationTalk equals every other, and
 * hashCode returns a fixed value so it agrees with that equality.
 */
package app.conversation;

import action.ViewAction;

public final class RatingEscalationTalk implements ViewAction {
    public static final RatingEscalationTalk INSTANCE = new RatingEscalationTalk();

    /**
     * With no fields, the instanceof check alone decides the result.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingEscalationTalk)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 2005239325;
    }

    public final String toString() {
        return "RatingEscalationTalk";
    }
}
