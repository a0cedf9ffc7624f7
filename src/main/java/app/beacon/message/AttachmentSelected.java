/*
 * Action carrying the Uri of a picked file; ContactFormViewModel starts the upload for it on the
 * IO dispatcher. Equality, hash and text all come from the Uri alone.
 */
package app.beacon.message;

import android.net.Uri;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentSelected implements ViewAction {

    public final Uri fileUri;

    public AttachmentSelected(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AttachmentSelected)) {
            return false;
        } else{
            AttachmentSelected that = (AttachmentSelected) o;
            if(!Intrinsics.areEqual(this.fileUri, that.fileUri)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Requires a non-null Uri. Unlike equals, this dereferences it directly.
        return this.fileUri.hashCode();
    }

    public final String toString() {
        return "AttachmentSelected(fileUri=" + this.fileUri + ")";
    }
}
