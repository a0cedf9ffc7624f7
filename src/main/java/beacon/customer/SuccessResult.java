/*
 * Carries a non-null BeaconConfigApi as a ChatItemHolder with value semantics. Equality and hash
 * both come from the wrapped config alone, and toString renders it as Success(beaconConfig=...).
 */
package beacon.customer;

import kotlin.jvm.internal.Intrinsics;

import com.melvinia.beacon.internal.core.model.BeaconConfigApi;

public final class SuccessResult extends ChatItemHolder {
    public final BeaconConfigApi beaconConfig;

    public SuccessResult(BeaconConfigApi beaconConfig) {
        // Rejecting null here is what lets hashCode call beaconConfig.hashCode() with no check. A
        // null argument fails at construction instead of later, when the instance is hashed.
        Intrinsics.checkNotNullParameter(beaconConfig, "beaconConfig");
        this.beaconConfig = beaconConfig;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SuccessResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.beaconConfig, ((SuccessResult) object).beaconConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.beaconConfig.hashCode();
    }

    @Override
    public String toString() {
        return "Success(beaconConfig=" + this.beaconConfig + ")";
    }
}
