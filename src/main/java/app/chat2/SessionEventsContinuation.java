/*
 * Continuation object for ChatSessionManager.loadEvents that holds the manager, the resumed value
 * and the label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionEventsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ChatSessionManager manager;

    public SessionEventsContinuation(ChatSessionManager chatSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = chatSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set: label 1 becomes 0x80000001, and the step number stays in the
        // low bits.
        this.label |= Integer.MIN_VALUE;
        return this.manager.loadEvents(this);
    }
}
