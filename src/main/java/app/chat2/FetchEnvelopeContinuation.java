/*
 * Continuation object for ChatSessionManager.fetchEnvelopeRemote: it stores the resumed value,
 * sets the top bit of label and calls fetchEnvelopeRemote again with itself.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchEnvelopeContinuation extends ContinuationImpl {

    public ChatSessionManager self;

    public Object result;

    public int label;

    public final ChatSessionManager manager;

    public FetchEnvelopeContinuation(ChatSessionManager chatSessionManager, Continuation continuation) {
        // The caller's continuation becomes the completion that finally receives
        // fetchEnvelopeRemote's result.
        super(continuation);
        this.manager = chatSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.fetchEnvelopeRemote(this);
    }
}
