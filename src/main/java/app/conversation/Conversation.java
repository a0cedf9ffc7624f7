/*
 * View state wrapping one ConversationModel; equality and hashing delegate to that model, so two
 * states are equal exactly when their models are equal by the model's own equals.
 */
package app.conversation;

import model.ConversationModel;
import kotlin.jvm.internal.Intrinsics;
import state.ViewState;

public final class Conversation extends ViewState {
    public final ConversationModel conversation;

    public Conversation(ConversationModel conversation) {
        this.conversation = conversation;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Conversation)) {
                return false;
            }
            Conversation conversation = (Conversation) obj;
            if (!Intrinsics.areEqual(this.conversation, conversation.conversation)) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The model's own hash is used directly, matching equals so that equal states hash alike.
     */
    public final int hashCode() {
        return this.conversation.hashCode();
    }

    public final String toString() {
        return "Conversation(conversation=" + this.conversation + ")";
    }
}
