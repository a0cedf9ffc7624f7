/*
 * Action pairing a BeaconAttachment with the id of a conversation; equality, hashing and the text
 * form use both values, and equals compares the id first.
 */
package app.conversation;

import com.melvinia.beacon.internal.domain.model.BeaconAttachment;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadThreadAttachment implements action.ViewAction {
    public final BeaconAttachment attachment;
    public final String conversationId;

    /**
     * Both arguments are checked before any field is set, conversationId first, so a null in
     * either throws NullPointerException naming that parameter and no half-built object results.
     */
    public DownloadThreadAttachment(BeaconAttachment attachment, String conversationId) {
        Intrinsics.checkNotNullParameter(conversationId, "conversationId");
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        this.conversationId = conversationId;
        this.attachment = attachment;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof DownloadThreadAttachment)) {
                return false;
            }
            DownloadThreadAttachment downloadThreadAttachment = (DownloadThreadAttachment) obj;
            if (!Intrinsics.areEqual(this.conversationId, downloadThreadAttachment.conversationId) || !Intrinsics.areEqual(this.attachment, downloadThreadAttachment.attachment)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // Id "a" (hash 97) with an attachment whose hash is 5 gives 97*31 + 5 = 3012.
        return this.attachment.hashCode() + (this.conversationId.hashCode() * 31);
    }

    public final String toString() {
        return "DownloadThreadAttachment(conversationId=" + this.conversationId + ", attachment=" + this.attachment + ")";
    }
}
