/*
 * Continuation object for AgentConnectedHandler.onAgentConnected that adds public self and agent
 * fields, agent being a UserApi, to the resumed value and label.
 */
package app.chat2;

import com.melvinia.beacon.internal.data.remote.chat.UserApi;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserContinuation extends ContinuationImpl {

    public AgentConnectedHandler self;

    public UserApi agent;

    public Object result;

    public int label;

    public final AgentConnectedHandler handler;

    public UserContinuation(AgentConnectedHandler agentConnectedHandler, Continuation continuation) {
        super(continuation);
        this.handler = agentConnectedHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters onAgentConnected with this object; agent is not passed as the first argument
        // here.
        return this.handler.onAgentConnected(null, this);
    }
}
