/*
 * Navigation event wrapping an AttachmentUploadException, with value equality on that exception.
 */
package app.reply;

import app.article.NavigationAction;

import com.melvinia.beacon.internal.domain.model.AttachmentUploadException;

import kotlin.jvm.internal.Intrinsics;

public final class AttachmentUploadError extends NavigationAction {
    public final AttachmentUploadException exception;

    public AttachmentUploadError(AttachmentUploadException attachmentUploadException) {
        this.exception = attachmentUploadException;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Intrinsics.areEqual is null-safe and otherwise uses the exception's equals, so two
        // events match when their exceptions do.
        return (obj instanceof AttachmentUploadError) && Intrinsics.areEqual(this.exception, ((AttachmentUploadError) obj).exception);
    }

    public final int hashCode() {
        // Hashes the exception alone, consistent with equals.
        return this.exception.hashCode();
    }

    public final String toString() {
        return "AttachmentUploadError(exception=" + this.exception + ")";
    }
}
