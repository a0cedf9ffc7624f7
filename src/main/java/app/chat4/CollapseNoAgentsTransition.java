/*
 * Shared header transition for collapsing the no-agents header, holding its resource id in
 * ChatHeaderTransition.
 */
package app.chat4;

import com.melvinia.beacon.ui.R;

public final class CollapseNoAgentsTransition extends ChatHeaderTransition {
   /**
    * Animated is true, matching the other collapse transitions.
    */
   public static final CollapseNoAgentsTransition COLLAPSE_NO_AGENTS = new CollapseNoAgentsTransition(R.id.transition_chat_header_collapse_no_agents, true);

   /**
    * Passes both values straight to ChatHeaderTransition.
    */
   public CollapseNoAgentsTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
