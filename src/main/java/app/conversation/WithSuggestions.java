/*
 * Search-state payload wrapping a list of suggestions; equality and the hash delegate to the list.
 */
package app.conversation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WithSuggestions extends SearchState {
  public final List suggestions;

  public WithSuggestions(List suggestions) {
    super();
    // The list must be non-null, since hashCode here and in the suggestions answer state calls
    // suggestions.hashCode.
    Intrinsics.checkNotNullParameter(suggestions, "suggestions");
    this.suggestions = suggestions;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Lists compare by their own equals, so equal contents in the same order match.
      return !(other instanceof WithSuggestions) ? false : Intrinsics.areEqual(this.suggestions, ((WithSuggestions)other).suggestions);
    }
  }

  @Override
  public int hashCode() {
    return this.suggestions.hashCode();
  }

  @Override
  public String toString() {
    return "WithSuggestions(suggestions=" + this.suggestions + ")";
  }
}
