package app.chat;

import E8.f_2;
import G8.c_2;

/**
 * Holds the timestamp of a suspended fetchByTime call. Resuming sets the sign bit of stateBits.
 */
public final class FetchByTimeContinuation extends c_2 {
    public Object result;
    public int stateBits;
    public final ChatDataSource owner;
    public ChatDataSource chatSource;
    public long timestamp;

    public FetchByTimeContinuation(ChatDataSource chatDataSource, f_2 continuation) {
        super(continuation);
        this.owner = chatDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.fetchByTime(null, this);
    }
}
