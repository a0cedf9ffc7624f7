package app.conversation;

import action.ViewAction;

/**
 * Field-less action that callers use through its shared INSTANCE to show messages.
 */
public final class ShowMessages implements ViewAction {
  public static final ShowMessages INSTANCE = new ShowMessages();

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof ShowMessages;
    }
  }

  @Override
  public int hashCode() {
    // All instances are equal, so a fixed constant keeps the hash consistent with equals.
    return 602961230;
  }

  @Override
  public String toString() {
    return "ShowMessages";
  }
}
