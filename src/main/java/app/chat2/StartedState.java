/*
 * Chat state for a running chat. It records whether attachments are enabled and which agent, if
 * any, is assigned, with hand-written equals, hashCode and toString.
 */
package app.chat2;

import app.chat3.AuthorUi;
import kotlin.jvm.internal.Intrinsics;

public final class StartedState extends ChatState {

    public final boolean attachmentsEnabled;

    public final AuthorUi assignedAgent;

    public StartedState(boolean attachmentsEnabled, AuthorUi assignedAgent) {
        this.attachmentsEnabled = attachmentsEnabled;
        // assignedAgent is not null-checked, and equals and hashCode both allow for it being null.
        this.assignedAgent = assignedAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The boolean is compared first, so states with different flags return false before the
        // agents are compared.
        if (!(obj instanceof StartedState) || this.attachmentsEnabled != ((StartedState) obj).attachmentsEnabled) {
            return false;
        }
        return Intrinsics.areEqual(this.assignedAgent, ((StartedState) obj).assignedAgent);
    }

    @Override
    public final int hashCode() {
        int i = this.attachmentsEnabled ? 1 : 0;
        // Example: attachments on and no agent gives 1*31 + 0 = 31, while attachments off and no
        // agent gives 0.
        return (i * 31) + (this.assignedAgent == null ? 0 : this.assignedAgent.hashCode());
    }

    @Override
    public final String toString() {
        return "Started(attachmentsEnabled=" + this.attachmentsEnabled + ", assignedAgent=" + this.assignedAgent + ")";
    }
}
