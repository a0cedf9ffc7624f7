/*
 * Search-state payload wrapping one search result; equality and the hash delegate to that result.
 */
package app.conversation;

import kotlin.jvm.internal.Intrinsics;
import search.SearchResult;

public final class WithSearch extends SearchState {
  public final SearchResult searchResult;

  public WithSearch(SearchResult searchResult) {
    super();
    // Rejecting a null result keeps hashCode and the answer-state hash from throwing when they
    // read searchResult.
    Intrinsics.checkNotNullParameter(searchResult, "searchResult");
    this.searchResult = searchResult;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Results compare by their own equals, so two wrappers of equal results are equal.
      return !(other instanceof WithSearch) ? false : Intrinsics.areEqual(this.searchResult, ((WithSearch)other).searchResult);
    }
  }

  @Override
  public int hashCode() {
    return this.searchResult.hashCode();
  }

  @Override
  public String toString() {
    return "WithSearch(searchResult=" + this.searchResult + ")";
  }
}
