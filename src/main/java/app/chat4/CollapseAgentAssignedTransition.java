/*
 * Shared, animated header transition for collapsing the assigned-agent header.
 * ChatHeaderTransition keeps its resource id and reports isAnimated.
 */
package app.chat4;

import com.melvinia.beacon.ui.R;

public final class CollapseAgentAssignedTransition extends ChatHeaderTransition {
   /**
    * Built with animated true, which isAnimated returns unchanged.
    */
   public static final CollapseAgentAssignedTransition COLLAPSE_AGENT_ASSIGNED = new CollapseAgentAssignedTransition(R.id.transition_chat_header_collapse_agent_assigned, true);

   /**
    * Only forwards both values to ChatHeaderTransition.
    */
   public CollapseAgentAssignedTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
