/*
 * Action carrying a conversation id and a draft text; equality, hashing and the text form all use
 * both strings.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class CloseScreen implements ViewAction {
    public final String conversationId;
    public final String draft;

    public CloseScreen(String conversationId, String draft) {
        this.conversationId = conversationId;
        this.draft = draft;
    }

    /**
     * The id is compared first, then the draft; either mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CloseScreen)) {
                return false;
            }
            CloseScreen closeScreen = (CloseScreen) obj;
            if (!Intrinsics.areEqual(this.conversationId, closeScreen.conversationId) || !Intrinsics.areEqual(this.draft, closeScreen.draft)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The two hashes are combined with weight 31 on the id: id "a" (97) and draft "b" (98) give
     * 97*31 + 98 = 3105.
     */
    public final int hashCode() {
        return this.draft.hashCode() + (this.conversationId.hashCode() * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CloseScreen(conversationId=");
        sb.append(this.conversationId);
        sb.append(", draft=");
        return StringBuilders.appendToString(sb, this.draft, ")");
    }
}
