/*
 * Lookup from ChatEventStatus ordinal to a case number. TO_UPLOAD maps to 1, FAILED maps to 2, and
 * every other status stays 0.
 */
package app.chat;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;

public abstract class ChatEventStatusMapping {
   public static final int[] $SwitchMap$com$melvinia$beacon$internal$data$remote$chat$ChatEventStatus;

   // Switch table for ChatEventStatus; constants missing at runtime are skipped.
   static {
      // Sized by the constants present at class load, so every ordinal is a valid index.
      int[] map = new int[ChatEventStatus.values().length];
      try {
         map[ChatEventStatus.TO_UPLOAD.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         map[ChatEventStatus.FAILED.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      $SwitchMap$com$melvinia$beacon$internal$data$remote$chat$ChatEventStatus = map;
   }
}
