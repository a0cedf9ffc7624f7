package app.chat4;

import com.melvinia.beacon.ui.R;

public final class InitialToAgentsExpandedTransition extends ChatHeaderTransition {
   /**
    * Built with animated false, so isAnimated returns false for this transition.
    */
   public static final InitialToAgentsExpandedTransition INITIAL_TO_AGENTS_EXPANDED = new InitialToAgentsExpandedTransition(R.id.transition_chat_header_initial_to_agents_expanded, false);

   public InitialToAgentsExpandedTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
