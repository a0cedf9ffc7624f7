package app.chat4;

import app.transition.ChatStateAction;

/**
 * Pairs a transition resource id with its animated flag. isAnimated is final, so subclasses cannot
 * override it.
 */
public abstract class ChatHeaderTransition extends ChatStateAction {
   public final int transitionId;
   public final boolean animated;

   public ChatHeaderTransition(int transitionId, boolean animated) {
      super(3, 0);
      this.transitionId = transitionId;
      this.animated = animated;
   }

   @Override
   public final boolean isAnimated() {
      return this.animated;
   }
}
