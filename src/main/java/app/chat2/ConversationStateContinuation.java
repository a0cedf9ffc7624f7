/*
 * Continuation object for ChatStateLoader.loadConversationState, which calls that method again
 * with itself each time invokeSuspend runs.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConversationStateContinuation extends ContinuationImpl {

    public ChatStateLoader self;

    /**
     * Boxed Long, so it can hold null as well as an id value.
     */
    public Long id;

    public Object result;

    public int label;

    public final ChatStateLoader loader;

    public ConversationStateContinuation(ChatStateLoader chatStateLoader, Continuation continuation) {
        super(continuation);
        this.loader = chatStateLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadConversationState(null, this);
    }
}
