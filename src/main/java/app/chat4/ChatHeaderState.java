/*
 * Lists the chat header's layout states, each tied to the resource id of a header constraint set.
 * Callers map an id back to its state through the companion's fromId.
 */
package app.chat4;

import com.melvinia.beacon.ui.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ChatHeaderState {
   /**
    * Holds -1 instead of a resource id. fromId also returns UNKNOWN whenever no constant's id
    * matches.
    */
   UNKNOWN(-1),
   ENTRY_POINT(R.id.hs_beacon_chat_header_cs_initial),
   ENTRY_POINT_COLLAPSED(R.id.hs_beacon_chat_header_cs_initial_collapsed),
   NO_AGENTS_EXPANDED(R.id.hs_beacon_chat_header_cs_no_agents_expanded),
   NO_AGENTS_COLLAPSED(R.id.hs_beacon_chat_header_cs_no_agents_collapsed),
   AGENTS_EXPANDED(R.id.hs_beacon_chat_header_cs_agents_expanded),
   AGENTS_COLLAPSED(R.id.hs_beacon_chat_header_cs_agents_collapsed),
   ASSIGNED_AGENT_EXPANDED(R.id.hs_beacon_chat_header_cs_agent_assigned_expanded),
   ASSIGNED_AGENT_COLLAPSED(R.id.hs_beacon_chat_header_cs_agent_assigned_collapsed),
   CHAT_ENDED(R.id.hs_beacon_chat_header_cs_chat_ended);

   public static final ChatHeaderStateCompanion Companion = new ChatHeaderStateCompanion();
   private static final EnumEntries<ChatHeaderState> $ENTRIES = EnumEntriesKt.enumEntries(values());
   /**
    * Compared by plain int equality in fromId, where the first matching constant in declaration
    * order wins.
    */
   private final int id;

   private ChatHeaderState(int id) {
      this.id = id;
   }

   public final int getId() {
      return this.id;
   }
}
