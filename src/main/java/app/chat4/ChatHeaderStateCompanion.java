/*
 * Maps a resource id back to a ChatHeaderState by linear search over values() in declaration
 * order, falling back to UNKNOWN.
 */
package app.chat4;

public final class ChatHeaderStateCompanion {
   public static ChatHeaderState fromId(int id) {
      ChatHeaderState[] states = ChatHeaderState.values();
      int count = states.length;
      int index = 0;

      ChatHeaderState state;
      while(true) {
         if (index >= count) {
            state = null;
            break;
         }

         state = states[index];
         if (state.getId() == id) {
            break;
         }

         ++index;
      }

      // An id that no constant holds ends the loop with state null, which becomes UNKNOWN here.
      if (state == null) {
         state = ChatHeaderState.UNKNOWN;
      }

      return state;
   }
}
