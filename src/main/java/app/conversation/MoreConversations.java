/*
 * View state holding a further page of conversations and whether still more pages exist; it has
 * the same shape as the first-load state but a separate type.
 */
package app.conversation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import state.ViewState;

public final class MoreConversations extends ViewState {
  public final List convos;
  public final boolean hasMorePages;

  public MoreConversations(List convos, boolean hasMorePages) {
    super();
    // The list is null-checked here, which lets hashCode call convos.hashCode directly.
    Intrinsics.checkNotNullParameter(convos, "convos");
    this.convos = convos;
    this.hasMorePages = hasMorePages;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Lists compare by their own equals, so equal contents with the same flag make two states
      // equal.
      return !(other instanceof MoreConversations) ? false : Intrinsics.areEqual(this.convos, ((MoreConversations)other).convos) && this.hasMorePages == ((MoreConversations)other).hasMorePages;
    }
  }

  @Override
  public int hashCode() {
    int result = this.convos.hashCode();
    int more = this.hasMorePages ? 1 : 0;

    return result * 31 + more;
  }

  @Override
  public String toString() {
    return "MoreConversations(convos=" + this.convos + ", hasMorePages=" + this.hasMorePages + ")";
  }
}
