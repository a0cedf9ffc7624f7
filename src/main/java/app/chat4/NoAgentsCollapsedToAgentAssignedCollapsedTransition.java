package app.chat4;

import com.melvinia.beacon.ui.R;

public final class NoAgentsCollapsedToAgentAssignedCollapsedTransition extends ChatHeaderTransition {
   /**
    * Moves between two collapsed states and is built with animated true, unlike
    * NoAgentsToAssignedAgent.
    */
   public static final NoAgentsCollapsedToAgentAssignedCollapsedTransition NO_AGENTS_COLLAPSED_TO_AGENT_ASSIGNED_COLLAPSED = new NoAgentsCollapsedToAgentAssignedCollapsedTransition(R.id.transition_chat_header_no_agents_collapsed_to_agent_assigned_collapsed, true);

   public NoAgentsCollapsedToAgentAssignedCollapsedTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
