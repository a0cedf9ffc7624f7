/*
 * Action carrying the android Uri of a file picked as an attachment; equality, hashing and the
 * text form use only that Uri.
 */
package app.conversation;

import action.ViewAction;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentSelected implements ViewAction {
    public final Uri fileUri;

    public AttachmentSelected(Uri fileUri) {
        this.fileUri = fileUri;
    }

    /**
     * Two actions are equal when their Uris are equal by Uri's own equals.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AttachmentSelected)) {
                return false;
            }
            AttachmentSelected attachmentSelected = (AttachmentSelected) obj;
            if (!Intrinsics.areEqual(this.fileUri, attachmentSelected.fileUri)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // The Uri's own hash is used unchanged, so it agrees with equals.
        return this.fileUri.hashCode();
    }

    public final String toString() {
        return "AttachmentSelected(fileUri=" + this.fileUri + ")";
    }
}
