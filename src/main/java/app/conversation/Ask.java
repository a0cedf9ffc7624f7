/*
 * View state for the ask screen, holding whether earlier messages exist, whether chat agents are
 * available and the agents data; a static copier swaps only the availability flag, and equality
 * compares all three fields.
 */
package app.conversation;

import agents.AgentsData;
import kotlin.jvm.internal.Intrinsics;
import state.ViewState;

public final class Ask extends ViewState {
  public final boolean hasPreviousMessages;
  public final boolean chatAgentsAvailable;
  public final AgentsData agents;

  public Ask(boolean hasPreviousMessages, boolean chatAgentsAvailable, AgentsData agents) {
    super();
    this.hasPreviousMessages = hasPreviousMessages;
    this.chatAgentsAvailable = chatAgentsAvailable;
    this.agents = agents;
  }

  /**
   * Builds a new Ask that keeps the message flag and agents of the given one and takes the new
   * availability; the agents are null-checked first, so an Ask with null agents throws here.
   */
  public static Ask withChatAgentsAvailable(Ask ask, boolean available) {
    boolean previousMessages = ask.hasPreviousMessages;
    AgentsData currentAgents = ask.agents;
    Intrinsics.checkNotNullParameter(currentAgents, "agents");
    return new Ask(previousMessages, available, currentAgents);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Ask)) {
      return false;
    } else if (this.hasPreviousMessages != ((Ask)other).hasPreviousMessages) {
      return false;
    } else if (this.chatAgentsAvailable != ((Ask)other).chatAgentsAvailable) {
      return false;
    } else {
      return Intrinsics.areEqual(this.agents, ((Ask)other).agents);
    }
  }

  @Override
  public int hashCode() {
    int result = this.hasPreviousMessages ? 1 : 0;

    result *= 31;
    int available = this.chatAgentsAvailable ? 1 : 0;

    // Folds the two flags as 31*a+b, then multiplies by 31 and adds the hash of the agents' items
    // rather than of the agents object; e.g. true,false gives (1*31+0)*31 = 961 plus the items
    // hash.
    return (result + available) * 31 + this.agents.items.hashCode();
  }

  @Override
  public String toString() {
    return "Ask(hasPreviousMessages=" + this.hasPreviousMessages + ", chatAgentsAvailable=" + this.chatAgentsAvailable + ", agents=" + this.agents + ")";
  }
}
