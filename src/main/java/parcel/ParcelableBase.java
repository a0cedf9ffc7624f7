package parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The base of auth/protocol's SafeParcelables: play-services-basement's AbstractSafeParcelable. */
public abstract class ParcelableBase extends AbstractSafeParcelable {
}
