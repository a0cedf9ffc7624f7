/*
 * Continuation object for ChatSessionManager.refreshChatState that also exposes public self and
 * user fields, user being a UserDB.
 */
package app.chat2;

import com.melvinia.beacon.internal.data.local.db.UserDB;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserFetchContinuation extends ContinuationImpl {

    public ChatSessionManager self;

    public UserDB user;

    public Object result;

    public int label;

    public final ChatSessionManager manager;

    public UserFetchContinuation(ChatSessionManager chatSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = chatSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Despite the class name, resuming calls refreshChatState, and its result is returned
        // unchanged.
        return this.manager.refreshChatState(this);
    }
}
