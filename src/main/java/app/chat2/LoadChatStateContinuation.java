/*
 * Continuation object for ChatStateLoader.loadChatState that carries the loader, a public self
 * field, the resumed value and the label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadChatStateContinuation extends ContinuationImpl {

    public ChatStateLoader self;

    public Object result;

    public int label;

    public final ChatStateLoader loader;

    public LoadChatStateContinuation(ChatStateLoader chatStateLoader, Continuation continuation) {
        super(continuation);
        this.loader = chatStateLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes this same object back, so loadChatState sees the label and fields set here.
        return this.loader.loadChatState(this);
    }
}
