/*
 * Action requesting a beacon for a screen selector with an optional signature; equality and
 * hashing cover both fields, and toString labels it GetBeacon.
 */
package app.conversation;

import com.melvinia.beacon.internal.core.model.BeaconScreenSelector;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class BeaconRequest implements ViewAction {
  public final String signature;
  public final BeaconScreenSelector screenSelector;

  /**
   * The selector comes first in the arguments but second in the fields; only the selector is
   * null-checked, so the signature may be null.
   */
  public BeaconRequest(BeaconScreenSelector screenSelector, String signature) {
    super();
    Intrinsics.checkNotNullParameter(screenSelector, "screenSelector");
    this.signature = signature;
    this.screenSelector = screenSelector;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof BeaconRequest)) {
      return false;
    } else if (!Intrinsics.areEqual(this.signature, ((BeaconRequest)other).signature)) {
      return false;
    } else {
      return Intrinsics.areEqual(this.screenSelector, ((BeaconRequest)other).screenSelector);
    }
  }

  @Override
  public int hashCode() {
    // A null signature adds zero, leaving the hash as just the selector hash.
    int result = this.signature == null ? 0 : this.signature.hashCode();
    return result * 31 + this.screenSelector.hashCode();
  }

  @Override
  public String toString() {
    return "GetBeacon(signature=" + this.signature + ", screenSelector=" + this.screenSelector + ")";
  }
}
