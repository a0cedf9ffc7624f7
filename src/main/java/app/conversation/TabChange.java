/*
 * Action switching to a given home tab; the tab is non-null and compared by reference.
 */
package app.conversation;

import action.ViewAction;
import app.home.HomeTab;
import kotlin.jvm.internal.Intrinsics;

public final class TabChange implements ViewAction {
  public final HomeTab homeTab;

  public TabChange(HomeTab homeTab) {
    super();
    // The null check here lets hashCode call homeTab.hashCode directly, and with equals using ==
    // only the identical tab matches.
    Intrinsics.checkNotNullParameter(homeTab, "homeTab");
    this.homeTab = homeTab;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return !(other instanceof TabChange) ? false : this.homeTab == ((TabChange)other).homeTab;
    }
  }

  @Override
  public int hashCode() {
    return this.homeTab.hashCode();
  }

  @Override
  public String toString() {
    return "TabChange(homeTab=" + this.homeTab + ")";
  }
}
