/*
 * Singleton header transition that names a MotionLayout transition by resource id and is built
 * with false as its animated flag.
 */
package app.chat4;

import com.melvinia.beacon.ui.R;

public final class AgentsToAssignedTransition extends ChatHeaderTransition {
    public static final AgentsToAssignedTransition instance = new AgentsToAssignedTransition(R.id.transition_chat_header_agents_to_assigned_agent, false);

    public AgentsToAssignedTransition(int transitionId, boolean animated) {
        super(transitionId, animated);
    }
}
