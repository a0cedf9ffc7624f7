/*
 * Resumption object for ArticleRetryAction.clear. When resumed, it stores the delivered value in
 * result, sets the sign bit of label while keeping its lower bits, and calls clear again with
 * itself as the continuation.
 */
package beacon.customer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ArticleRetryAction owner;

    public ClearContinuation(ArticleRetryAction articleRetryAction, Continuation continuation) {
        super(continuation);
        this.owner = articleRetryAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.clear(this);
    }
}
