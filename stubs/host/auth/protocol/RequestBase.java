/*
 * Stand-in for play-services-fido's RequestOptions, the base of ClientRequest (a copy of
 * PublicKeyCredentialRequestOptions): the served RequestOptions declares abstract getters that the
 * copy does not implement, so here it is only a SafeParcelable.
 */
package auth.protocol;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class RequestBase extends AbstractSafeParcelable {
}
