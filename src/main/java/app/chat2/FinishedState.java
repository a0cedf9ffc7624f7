/*
 * Chat state that records why the chat finished, as a FinishedReason, with value-style equals,
 * hashCode and toString.
 */
package app.chat2;

import chatstate.FinishedReason;
import kotlin.jvm.internal.Intrinsics;

public final class FinishedState extends ChatState {

    public final FinishedReason reason;

    public FinishedState(FinishedReason reason) {
        // A null reason is rejected here, so hashCode can call reason.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Reasons are compared with ==, so two states are equal only when they hold the same
        // FinishedReason instance.
        return obj instanceof FinishedState && this.reason == ((FinishedState) obj).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Finished(reason=" + this.reason + ")";
    }
}
