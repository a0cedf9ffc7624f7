package app.chat4;

import app.base.ChatStateAction;

/**
 * Pairs a transition resource id with a direction. isForward is final, so subclasses cannot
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
   public final boolean isForward() {
      return this.forward;
   }
}
