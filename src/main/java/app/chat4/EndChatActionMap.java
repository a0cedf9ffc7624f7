package app.chat4;

import app.chat5.ChatState;

public abstract class EndChatActionMap {
   public static final int[] $SwitchMap$app$chatend$EndChatAction;

   static {
      // Maps each EndChatAction ordinal to a case number. Ordinals without a case stay 0.
      int[] map = new int[ChatState.values().length];
      try {
         map[ChatState.ENDED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ChatState.RATE_CHAT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$chatend$EndChatAction = map;
   }
}
