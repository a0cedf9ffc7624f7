package app.conversation;

import chat.ChatStateAction;

public final class ConversationIndex extends ChatStateAction {
  public final int index;

  public ConversationIndex(int index) {
    super(4, 0);
    this.index = index;
  }
}
