/*
 * Action sending a reply in a conversation, with the message text and a list of attachments; all
 * three values take part in equality, hashing and the text form.
 */
package app.conversation;

import action.ViewAction;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SendReply implements ViewAction {
    public final List attachments;
    public final String conversationId;
    public final String message;

    /**
     * Only the attachment list is null-checked; a null list throws NullPointerException naming
     * "attachments" before any field is set.
     */
    public SendReply(String conversationId, String message, List attachments) {
        Intrinsics.checkNotNullParameter(attachments, "attachments");
        this.conversationId = conversationId;
        this.message = message;
        this.attachments = attachments;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SendReply)) {
                return false;
            }
            SendReply sendReply = (SendReply) obj;
            // The checks run on the id, then the message, then the attachments, and stop at the
            // first mismatch.
            if (!Intrinsics.areEqual(this.conversationId, sendReply.conversationId) || !Intrinsics.areEqual(this.message, sendReply.message) || !Intrinsics.areEqual(this.attachments, sendReply.attachments)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Id "a" (97), message "b" (98) and an empty list (hash 1) give (97*31 + 98)*31 + 1 = 3105*31
     * + 1 = 96256.
     */
    public final int hashCode() {
        // Seeds with conversationId hash times 31, adds the message hash and multiplies by 31, then
        // adds the attachments hash.
        return this.attachments.hashCode() + (this.conversationId.hashCode() * 31 + this.message.hashCode()) * 31;
    }

    public final String toString() {
        return "SendReply(conversationId=" + this.conversationId + ", message=" + this.message + ", attachments=" + this.attachments + ")";
    }
}
