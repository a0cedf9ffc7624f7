/*
 * Resumption object for ArticleRetryAction.loadUser. On resume it keeps the value in result, sets
 * the sign bit of label, and calls loadUser with a null first argument and itself. Nothing in this
 * class writes url or retry.
 */
package beacon.customer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserContinuation extends ContinuationImpl {
    public String url;
    public ArticleRetryAction retry;
    public Object result;
    public int label;
    public final ArticleRetryAction owner;

    public UserContinuation(ArticleRetryAction articleRetryAction, Continuation continuation) {
        super(continuation);
        this.owner = articleRetryAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadUser(null, this);
    }
}
