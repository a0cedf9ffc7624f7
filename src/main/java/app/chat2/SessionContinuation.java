/*
 * Continuation object for ChatStartCoordinator.startChat that carries public self, sessionId and
 * preferences fields besides the resumed value and the label.
 */
package app.chat2;

import app.chat.ChatPreferencesSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {

    public ChatStartCoordinator self;

    public String sessionId;

    public ChatPreferencesSource preferences;

    public Object result;

    public int label;

    public final ChatStartCoordinator coordinator;

    public SessionContinuation(ChatStartCoordinator chatStartCoordinator, Continuation continuation) {
        super(continuation);
        this.coordinator = chatStartCoordinator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls startChat again with this object and returns whatever that call
        // yields.
        return this.coordinator.startChat(this);
    }
}
