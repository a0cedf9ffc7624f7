/*
 * Continuation object for ChatSessionManager.loadUserState with public self and UserDB user fields
 * beside the resumed value and label.
 */
package app.chat2;

import com.melvinia.beacon.internal.data.local.db.UserDB;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserStateContinuation extends ContinuationImpl {

    public ChatSessionManager self;

    public UserDB user;

    public Object result;

    public int label;

    public final ChatSessionManager manager;

    public UserStateContinuation(ChatSessionManager chatSessionManager, Continuation continuation) {
        super(continuation);
        this.manager = chatSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls loadUserState again with this object; the user field is not passed as the first
        // argument here.
        return this.manager.loadUserState(null, this);
    }
}
