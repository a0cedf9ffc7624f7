/*
 * Action carrying one conversation index; it defines no equals, so instances compare by identity.
 */
package app.conversation;

import action.ViewAction;

public final class ConversationIndex implements ViewAction {
  public final int index;

  public ConversationIndex(int index) {
    super();
    this.index = index;
  }
}
