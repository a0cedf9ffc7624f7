/*
 * Resumption object for ArticleRetryAction.identify. On resume it records the value in result, ORs
 * the sign bit into label, and calls identify with null, null, false and itself. Nothing in this
 * class writes the fields retry, home, userId, beaconConfig and forceRefresh.
 */
package beacon.customer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.home.HomeState;

import com.melvinia.beacon.internal.core.model.BeaconConfigApi;

public final class IdentifyContinuation extends ContinuationImpl {
    public ArticleRetryAction retry;
    public HomeState home;
    public String userId;
    public BeaconConfigApi beaconConfig;
    public boolean forceRefresh;
    public Object result;
    public int label;
    public final ArticleRetryAction owner;

    public IdentifyContinuation(ArticleRetryAction articleRetryAction, Continuation continuation) {
        super(continuation);
        this.owner = articleRetryAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.identify(null, null, false, this);
    }
}
