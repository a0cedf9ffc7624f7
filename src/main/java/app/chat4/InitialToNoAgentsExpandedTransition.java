/*
 * Shared, non-animated header transition from the initial header to the expanded no-agents header.
 * Its id and flag live in ChatHeaderTransition.
 */
package app.chat4;

import com.melvinia.beacon.ui.R;

public final class InitialToNoAgentsExpandedTransition extends ChatHeaderTransition {
   /**
    * Built with animated false, so isAnimated returns false here.
    */
   public static final InitialToNoAgentsExpandedTransition INITIAL_TO_NO_AGENTS_EXPANDED = new InitialToNoAgentsExpandedTransition(R.id.transition_chat_header_initial_to_no_agents_expanded, false);

   public InitialToNoAgentsExpandedTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
