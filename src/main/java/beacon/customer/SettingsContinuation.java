/*
 * Resumption object for ArticleRetryAction.loadSettings. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls loadSettings with null, false, null and itself.
 * Nothing here writes email, userId, attributes, beaconConfig, fromCache or forceRefresh.
 */
package beacon.customer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SettingsContinuation extends ContinuationImpl {
    public Object email;
    public Object userId;
    public List attributes;
    public config.BeaconConfig beaconConfig;
    public boolean fromCache;
    public boolean forceRefresh;
    public Object result;
    public int label;
    public final ArticleRetryAction owner;

    public SettingsContinuation(ArticleRetryAction articleRetryAction, Continuation continuation) {
        super(continuation);
        this.owner = articleRetryAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSettings(null, false, null, this);
    }
}
