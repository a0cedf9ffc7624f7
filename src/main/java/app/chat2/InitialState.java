/*
 * Chat state holding a list of agents, with equals, hashCode and toString derived from that list
 * alone.
 */
package app.chat2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InitialState extends ChatState {

    public final List agents;

    public InitialState(List agents) {
        // A null list is rejected up front, so hashCode never sees a null agents list.
        Intrinsics.checkNotNullParameter(agents, "agents");
        this.agents = agents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Lists are compared through List.equals, so two states with equal elements in the same
        // order match even when the lists are different objects.
        return obj instanceof InitialState && Intrinsics.areEqual(this.agents, ((InitialState) obj).agents);
    }

    @Override
    public final int hashCode() {
        return this.agents.hashCode();
    }

    @Override
    public final String toString() {
        return "Initial(agents=" + this.agents + ")";
    }
}
