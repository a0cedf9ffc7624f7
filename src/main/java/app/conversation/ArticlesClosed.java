/*
 * Action naming the home tab to go to once articles close; equality compares that tab by
 * reference, and the hash falls back to zero.
 */
package app.conversation;

import action.ViewAction;
import app.home.HomeTab;

public final class ArticlesClosed implements ViewAction {
  public final HomeTab destinationHomeTab;

  public ArticlesClosed(HomeTab destinationHomeTab) {
    this.destinationHomeTab = destinationHomeTab;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // The == test matches tabs by identity, so a null tab equals only another null tab.
      return !(other instanceof ArticlesClosed) ? false : this.destinationHomeTab == ((ArticlesClosed)other).destinationHomeTab;
    }
  }

  @Override
  public int hashCode() {
    HomeTab tab = this.destinationHomeTab;
    // A null tab hashes to zero, so hashing never throws on it.
    return tab == null ? 0 : tab.hashCode();
  }

  @Override
  public String toString() {
    return "ArticlesClosed(destinationHomeTab=" + this.destinationHomeTab + ")";
  }
}
