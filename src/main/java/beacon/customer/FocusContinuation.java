/*
 * Resumption object for ArticleRetryAction.applyFocus. invokeSuspend saves the resumed value in
 * result and sets the sign bit of label. It then calls applyFocus with null or false for the five
 * leading parameters and itself last. Nothing in this class writes the public fields from value
 * through visible.
 */
package beacon.customer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.home.HomeState;

import com.melvinia.beacon.model.FocusMode;

import java.util.List;

public final class FocusContinuation extends ContinuationImpl {
    public ArticleRetryAction value;
    public String sessionId;
    public FocusMode focusMode;
    public HomeState home;
    public List items;
    public Object payload;
    public boolean visible;
    public Object result;
    public int label;
    public final ArticleRetryAction owner;

    public FocusContinuation(ArticleRetryAction articleRetryAction, Continuation continuation) {
        super(continuation);
        this.owner = articleRetryAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.applyFocus(null, null, null, false, null, this);
    }
}
