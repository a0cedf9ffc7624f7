/*
 * Continuation object for ChatEventSyncer.syncChatEvents with public self and savedValue fields on
 * top of result and label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncChatEventsContinuation extends ContinuationImpl {

    public ChatEventSyncer self;

    /**
     * Typed as Object, so it can hold a value of any type, and whoever reads it must cast it back.
     */
    public Object savedValue;

    public Object result;

    public int label;

    public final ChatEventSyncer syncer;

    public SyncChatEventsContinuation(ChatEventSyncer chatEventSyncer, Continuation continuation) {
        super(continuation);
        this.syncer = chatEventSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls syncChatEvents again with this object and returns its result, which may be the
        // suspension marker.
        return this.syncer.syncChatEvents(this);
    }
}
