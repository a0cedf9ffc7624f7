/*
 * Builds a lookup table once, when the class loads, that turns a FinishedReason constant into a
 * fixed case number for a switch on the finish reason.
 */
package app.chat4;

import chatstate.FinishedReason;

public abstract class ChatEndReasonSwitchMap {
   public static final int[] $SwitchMap$chatstate$FinishedReason;

   static {
      // Indexed by FinishedReason ordinal. Values 1 to 5 are case numbers, and 0 means no case.
      int[] map = new int[FinishedReason.values().length];
      // Each store is guarded on its own. If a constant is missing from FinishedReason at runtime,
      // only that entry is skipped, and its slot stays 0.
      try {
         map[FinishedReason.STALE_UNASSIGNED.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[FinishedReason.USER_END_CHAT_UNASSIGNED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[FinishedReason.USER_END_CHAT.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[FinishedReason.AGENT_END_CHAT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[FinishedReason.NO_AGENTS_AVAILABLE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      // Published only after every slot is filled, so readers see the finished table.
      $SwitchMap$chatstate$FinishedReason = map;
   }
}
