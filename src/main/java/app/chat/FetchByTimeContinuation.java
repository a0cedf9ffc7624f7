package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the timestamp of a suspended getEnvelope call. Resuming sets the sign bit of stateBits.
 */
public final class FetchByTimeContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final ChatDataSource owner;
    public ChatDataSource chatSource;
    public long timestamp;

    public FetchByTimeContinuation(ChatDataSource chatDataSource, Continuation continuation) {
        super(continuation);
        this.owner = chatDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.getEnvelope(null, this);
    }
}
