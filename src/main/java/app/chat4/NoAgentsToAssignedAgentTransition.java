/*
 * Shared header transition from the no-agents header to the assigned-agent header, stored with its
 * resource id and a false animated flag.
 */
package app.chat4;

import com.melvinia.beacon.ui.R;

public final class NoAgentsToAssignedAgentTransition extends ChatHeaderTransition {
   /**
    * Animated is false, the opposite of the collapsed-to-collapsed assigned transition.
    */
   public static final NoAgentsToAssignedAgentTransition NO_AGENTS_TO_ASSIGNED_AGENT = new NoAgentsToAssignedAgentTransition(R.id.transition_chat_header_no_agents_to_assigned_agent, false);

   public NoAgentsToAssignedAgentTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
