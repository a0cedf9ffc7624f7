package app.chat4;

import app.chatend.EndChatAction;

public abstract class EndChatActionMap {
   public static final int[] $SwitchMap$app$chatend$EndChatAction;

   static {
      // Maps each EndChatAction ordinal to a case number. Ordinals without a case stay 0.
      int[] map = new int[EndChatAction.values().length];
      try {
         map[EndChatAction.ENDED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[EndChatAction.RATE_CHAT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$chatend$EndChatAction = map;
   }
}
