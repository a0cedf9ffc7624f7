/*
 * Continuation object for ChatSessionManager.resetChat with a public self field and the usual
 * result and label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionResetContinuation extends ContinuationImpl {

    public ChatSessionManager self;

    public Object result;

    public int label;

    public final ChatSessionManager manager;

    public SessionResetContinuation(ChatSessionManager chatSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = chatSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Hands itself back to resetChat and passes that call's return value up unchanged.
        return this.manager.resetChat(this);
    }
}
