/*
 * Continuation object for ChatCacheResetter.resetLocalCache that holds the resetter, a public self
 * field, the resumed value and the label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetLocalCacheContinuation extends ContinuationImpl {

    public ChatCacheResetter self;

    public Object result;

    public int label;

    public final ChatCacheResetter cacheResetter;

    public ResetLocalCacheContinuation(ChatCacheResetter chatCacheResetter, Continuation continuation) {
        // The caller's continuation becomes the completion, and the coroutine context is taken
        // from it.
        super(continuation);
        this.cacheResetter = chatCacheResetter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cacheResetter.resetLocalCache(this);
    }
}
