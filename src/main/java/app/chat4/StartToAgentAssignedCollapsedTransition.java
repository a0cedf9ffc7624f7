package app.chat4;

import com.melvinia.beacon.ui.R;

public final class StartToAgentAssignedCollapsedTransition extends ChatHeaderTransition {
   /**
    * Built with animated true, so isAnimated returns true for this transition.
    */
   public static final StartToAgentAssignedCollapsedTransition START_TO_AGENT_ASSIGNED_COLLAPSED = new StartToAgentAssignedCollapsedTransition(R.id.transition_chat_header_start_to_agent_assigned_collapsed, true);

   public StartToAgentAssignedCollapsedTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
