/*
 * Action requesting one conversation by its id; equality and hashing depend only on that id
 * string.
 */
package app.conversation;

import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class GetConversation implements action.ViewAction {
    public final String conversationId;

    public GetConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Identity returns true at once; otherwise only the id is compared.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof GetConversation)) {
                return false;
            }
            GetConversation getConversation = (GetConversation) obj;
            if (!Intrinsics.areEqual(this.conversationId, getConversation.conversationId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The id's own hash is returned, so equal ids give equal hashes as equals requires; e.g. "a"
     * gives 97.
     */
    public final int hashCode() {
        return this.conversationId.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("GetConversation(conversationId="), this.conversationId, ")");
    }
}
