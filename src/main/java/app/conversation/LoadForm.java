/*
 * Action asking to load a form for a conversation identified by its id; equality and hashing use
 * only that id.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;
import text.StringBuilders;

public final class LoadForm implements ViewAction {
    public final String conversationId;

    public LoadForm(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Identity returns true at once; any object that is not a LoadForm gives false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LoadForm)) {
                return false;
            }
            LoadForm loadForm = (LoadForm) obj;
            if (!Intrinsics.areEqual(this.conversationId, loadForm.conversationId)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The result is the id's own hash, e.g. 97 for "a", which keeps it in step with equals.
     */
    public final int hashCode() {
        return this.conversationId.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendToString(new StringBuilder("LoadForm(conversationId="), this.conversationId, ")");
    }
}
