package app.chat4;

import app.transition.ChatStateAction;

/**
 * Pairs a transition resource id with its animated flag. isAnimated is final, so subclasses cannot
 * override it.
 */
public abstract class ChatHeaderTransition extends ChatStateAction {
   public final int layoutId;
   public final boolean forward;

   public ChatHeaderTransition(int layoutId, boolean forward) {
      super(3, 0);
      this.layoutId = layoutId;
      this.forward = forward;
   }

   @Override
   public final boolean isAnimated() {
      return this.forward;
   }
}
