/*
 * Continuation object for ChatStarter.startChat. It carries the starter plus public self, events
 * and message fields, and on resume it calls startChat again with itself.
 */
package app.chat2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatEventsContinuation extends ContinuationImpl {

    public ChatStarter self;

    /**
     * Raw List with no element type, so any element taken out of it needs a cast.
     */
    public List events;

    public String message;

    public Object result;

    public int label;

    public final ChatStarter starter;

    public ChatEventsContinuation(ChatStarter chatStarter, Continuation continuation) {
        super(continuation);
        this.starter = chatStarter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.starter.startChat(null, null, this);
    }
}
