/*
 * Action naming an attachment to delete by its file name; equality and hashing compare only that
 * name.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class DeleteAttachment implements ViewAction {
    public final String fileName;

    /**
     * A null name fails here with NullPointerException naming "fileName", so the final field is
     * never null when hashCode calls fileName.hashCode().
     */
    public DeleteAttachment(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.fileName = fileName;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DeleteAttachment)) {
                return false;
            }
            DeleteAttachment deleteAttachment = (DeleteAttachment) obj;
            if (!Intrinsics.areEqual(this.fileName, deleteAttachment.fileName)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The result is the name's own hash, e.g. 97 for "a".
     */
    public final int hashCode() {
        return this.fileName.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("DeleteAttachment(fileName="), this.fileName, ")");
    }
}
