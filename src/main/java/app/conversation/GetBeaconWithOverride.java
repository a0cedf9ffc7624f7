/*
 * Action requesting a beacon by signature, with a flag that overrides whether the ask tab is
 * selected; equality covers both fields, and toString labels it GetBeacon.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class GetBeaconWithOverride implements ViewAction {
  public final String signature;
  public final boolean askTabSelectedOverride;

  public GetBeaconWithOverride(String signature, boolean askTabSelectedOverride) {
    super();
    this.signature = signature;
    this.askTabSelectedOverride = askTabSelectedOverride;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      // Signatures compare through a null-tolerant equality check, and the flag must also match.
      return !(other instanceof GetBeaconWithOverride) ? false : Intrinsics.areEqual(this.signature, ((GetBeaconWithOverride)other).signature) && this.askTabSelectedOverride == ((GetBeaconWithOverride)other).askTabSelectedOverride;
    }
  }

  @Override
  public int hashCode() {
    int result = this.signature.hashCode();
    int override = this.askTabSelectedOverride ? 1 : 0;

    // An override adds 1 and none adds 0 to 31 times the signature hash; e.g. hash 10 with
    // override true gives 311.
    return result * 31 + override;
  }

  @Override
  public String toString() {
    return "GetBeacon(signature=" + this.signature + ", askTabSelectedOverride=" + this.askTabSelectedOverride + ")";
  }
}
