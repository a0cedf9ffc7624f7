/*
 * View state holding a loaded list of conversations and whether more pages remain; equality
 * compares the list contents and the flag, and toString labels it Conversations.
 */
package app.conversation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import state.ViewState;

public final class ConversationsLoaded extends ViewState {
  public final List convos;
  public final boolean hasMorePages;

  public ConversationsLoaded(List convos, boolean hasMorePages) {
    super();
    this.convos = convos;
    this.hasMorePages = hasMorePages;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ConversationsLoaded)) {
      return false;
    } else {
      // Lists compare through their own equals, so two states with equal contents and the same
      // flag are equal.
      ConversationsLoaded that = (ConversationsLoaded)other;
      if (!Intrinsics.areEqual(this.convos, that.convos)) {
        return false;
      } else {
        return this.hasMorePages == that.hasMorePages;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = this.convos.hashCode();
    int more = this.hasMorePages ? 1 : 0;

    // The flag adds 1 or 0 to 31 times the list hash; e.g. a list hash of 5 with more pages gives
    // 156.
    return result * 31 + more;
  }

  @Override
  public String toString() {
    return "Conversations(convos=" + this.convos + ", hasMorePages=" + this.hasMorePages + ")";
  }
}
