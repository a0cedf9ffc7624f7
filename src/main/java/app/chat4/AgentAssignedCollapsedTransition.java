/*
 * Singleton header transition that names a MotionLayout transition by resource id and passes true
 * as its second, animated flag.
 */
package app.chat4;

import com.melvinia.beacon.ui.R;

public final class AgentAssignedCollapsedTransition extends ChatHeaderTransition {
    public static final AgentAssignedCollapsedTransition instance = new AgentAssignedCollapsedTransition(R.id.transition_chat_header_agents_collapsed_to_agent_assigned_collapsed, true);

    public AgentAssignedCollapsedTransition(int transitionId, boolean animated) {
        super(transitionId, animated);
    }
}
