package app.chat4;

import app.chat5.ChatState;

public abstract class ChatStateSwitchMap {
   public static final int[] $SwitchMap$app$chat5$ChatState;

   static {
      // Maps each ChatState ordinal to a case number. Ordinals without a case stay 0.
      int[] map = new int[ChatState.values().length];
      try {
         map[ChatState.ENDED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[ChatState.RATE_CHAT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$chat5$ChatState = map;
   }
}
