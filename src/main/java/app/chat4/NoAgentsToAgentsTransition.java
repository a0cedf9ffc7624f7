package app.chat4;

import com.melvinia.beacon.ui.R;

public final class NoAgentsToAgentsTransition extends ChatHeaderTransition {
   /**
    * Built with animated false, so isAnimated returns false here.
    */
   public static final NoAgentsToAgentsTransition NO_AGENTS_TO_AGENTS = new NoAgentsToAgentsTransition(R.id.transition_chat_header_no_agents_to_agents, false);

   public NoAgentsToAgentsTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
