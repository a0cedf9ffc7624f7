/*
 * Continuation object for PendingChatEventSyncer.resendPendingChatEvents. Alongside result and
 * label, its public fields hold a raw events list, a raw Iterator, a current ChatEventDB and a
 * UserDB.
 */
package app.chat2;

import com.melvinia.beacon.internal.data.local.db.ChatEventDB;
import com.melvinia.beacon.internal.data.local.db.UserDB;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.List;

public final class ResendPendingEventsContinuation extends ContinuationImpl {

    public PendingChatEventSyncer self;

    public List events;

    /**
     * Raw Iterator, so its elements come out as Object and need a cast before use.
     */
    public Iterator iterator;

    public ChatEventDB event;

    public UserDB user;

    public Object result;

    public int label;

    public final PendingChatEventSyncer syncer;

    public ResendPendingEventsContinuation(PendingChatEventSyncer pendingChatEventSyncer, Continuation continuation) {
        super(continuation);
        this.syncer = pendingChatEventSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by calling resendPendingChatEvents again with this object, and its return value
        // goes straight back to the caller.
        return this.syncer.resendPendingChatEvents(null, this);
    }
}
