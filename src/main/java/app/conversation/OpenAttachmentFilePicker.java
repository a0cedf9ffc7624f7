/*
 * Field-less action with a shared INSTANCE; every OpenAttachmentFilePicker equals every other, and
 * hashCode is a fixed value so it agrees with that equality.
 */
package app.conversation;

import action.ViewAction;

public final class OpenAttachmentFilePicker implements ViewAction {
    public static final OpenAttachmentFilePicker INSTANCE = new OpenAttachmentFilePicker();

    /**
     * The type test alone decides equality, since the class has no fields.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenAttachmentFilePicker)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1881972154;
    }

    public final String toString() {
        return "OpenAttachmentFilePicker";
    }
}
