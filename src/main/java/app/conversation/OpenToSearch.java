/*
 * Action carrying a signature and a search term to open with; two instances are equal when both
 * strings match.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class OpenToSearch implements ViewAction {
  public final String signature;
  public final String searchTerm;

  public OpenToSearch(String signature, String searchTerm) {
    super();
    // Neither string is null-checked, yet hashCode calls hashCode on both, so both must be
    // non-null before hashing.
    this.signature = signature;
    this.searchTerm = searchTerm;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof OpenToSearch)) {
      return false;
    } else if (!Intrinsics.areEqual(this.signature, ((OpenToSearch)other).signature)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.searchTerm, ((OpenToSearch)other).searchTerm);
    }
  }

  @Override
  public int hashCode() {
    int result = this.signature.hashCode();
    // The signature hash times 31 plus the term hash; e.g. hashes 2 and 7 give 69.
    return result * 31 + this.searchTerm.hashCode();
  }

  @Override
  public String toString() {
    return "OpenToSearch(signature=" + this.signature + ", searchTerm=" + this.searchTerm + ")";
  }
}
