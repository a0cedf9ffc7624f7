/*
 * Field-less action with a shared INSTANCE; every ShowMoreClicked equals every other, and hashCode
 * returns a fixed value so the two agree.
 */
package app.conversation;

public final class ShowMoreClicked implements action.ViewAction {
    public static final ShowMoreClicked INSTANCE = new ShowMoreClicked();

    /**
     * With no fields, the type test alone decides equality.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowMoreClicked)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 230033565;
    }

    public final String toString() {
        return "ShowMoreClicked";
    }
}
