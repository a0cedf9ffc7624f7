package app.chat4;

import com.melvinia.beacon.ui.R;

public final class CollapseAgentAssignedTransition extends ChatHeaderTransition {
   /**
    * Built with forward true, which isAnimated returns unchanged.
    */
   public static final CollapseAgentAssignedTransition COLLAPSE_AGENT_ASSIGNED = new CollapseAgentAssignedTransition(R.id.transition_chat_header_collapse_agent_assigned, true);

   public CollapseAgentAssignedTransition(int layoutId, boolean forward) {
      super(layoutId, forward);
   }
}
