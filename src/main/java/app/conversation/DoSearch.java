/*
 * Action requesting one page of search results for a query, which must be non-null.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class DoSearch implements ViewAction {
  public final String query;
  public final int page;

  public DoSearch(String query, int page) {
    super();
    Intrinsics.checkNotNullParameter(query, "query");
    this.query = query;
    this.page = page;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return !(other instanceof DoSearch) ? false : Intrinsics.areEqual(this.query, ((DoSearch)other).query) && this.page == ((DoSearch)other).page;
    }
  }

  @Override
  public int hashCode() {
    // The query hash is multiplied by 31 before the page is added; e.g. query hash 2 on page 3
    // gives 65.
    return this.query.hashCode() * 31 + this.page;
  }

  @Override
  public String toString() {
    return "DoSearch(query=" + this.query + ", page=" + this.page + ")";
  }
}
