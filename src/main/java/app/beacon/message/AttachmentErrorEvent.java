/*
 * Navigation event that carries an attachment upload failure. Two events are equal when their
 * exceptions are equal, and the hash and text come from the exception alone.
 */
package app.beacon.message;

import com.melvinia.beacon.internal.domain.model.AttachmentUploadException;

import app.article.NavigationAction;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentErrorEvent extends NavigationAction {
    public final AttachmentUploadException exception;

    public AttachmentErrorEvent(AttachmentUploadException exception) {
        this.exception = exception;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AttachmentErrorEvent)) {
            return false;
        } else{
            AttachmentErrorEvent that = (AttachmentErrorEvent) o;
            if(!Intrinsics.areEqual(this.exception, that.exception)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        // Requires a non-null exception. The constructor does not check it, and unlike equals,
        // which goes through areEqual, this dereferences it directly.
        return this.exception.hashCode();
    }

    public final String toString() {
        return "AttachmentErrorEvent(exception=" + this.exception + ")";
    }
}
