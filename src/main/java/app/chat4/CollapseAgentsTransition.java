package app.chat4;

import com.melvinia.beacon.ui.R;

public final class CollapseAgentsTransition extends ChatHeaderTransition {
   /**
    * Collapse is animated, unlike the InitialTo and NoAgentsTo transitions.
    */
   public static final CollapseAgentsTransition COLLAPSE_AGENTS = new CollapseAgentsTransition(R.id.transition_chat_header_collapse_agents, true);

   public CollapseAgentsTransition(int transitionId, boolean animated) {
      super(transitionId, animated);
   }
}
