/*
 * Continuation object for PendingChatEventSyncer.syncChatEventsForUser that holds the syncer, a
 * public self field, the resumed value and the label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncEventsForUserContinuation extends ContinuationImpl {

    public PendingChatEventSyncer self;

    public Object result;

    public int label;

    public final PendingChatEventSyncer syncer;

    public SyncEventsForUserContinuation(PendingChatEventSyncer pendingChatEventSyncer, Continuation continuation) {
        super(continuation);
        this.syncer = pendingChatEventSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls syncChatEventsForUser with 0L and this object; this class has no field holding a
        // user id.
        return this.syncer.syncChatEventsForUser(0L, this);
    }
}
