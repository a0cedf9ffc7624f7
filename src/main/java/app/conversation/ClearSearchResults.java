/*
 * Field-less action that callers reach through its shared INSTANCE to clear search results.
 */
package app.conversation;

import action.ViewAction;

public final class ClearSearchResults implements ViewAction {
  public static final ClearSearchResults INSTANCE = new ClearSearchResults();

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return other instanceof ClearSearchResults;
    }
  }

  @Override
  public int hashCode() {
    // All instances are equal, so a fixed constant keeps the hash consistent with equals.
    return 1829473341;
  }

  @Override
  public String toString() {
    return "ClearSearchResults";
  }
}
