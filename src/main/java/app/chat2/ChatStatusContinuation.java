/*
 * Continuation object for ChatMessageSender.sendMessage. Along with result and label it offers
 * public self, messageId, text and status fields, and each resume passes the object back into
 * sendMessage.
 */
package app.chat2;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStatusContinuation extends ContinuationImpl {

    public ChatMessageSender self;

    public String messageId;

    public String text;

    public ChatEventStatus status;

    public Object result;

    public int label;

    public final ChatMessageSender sender;

    /**
     * The sender is final for the object's whole life, while every other field stays writable.
     */
    public ChatStatusContinuation(ChatMessageSender chatMessageSender, Continuation continuation) {
        super(continuation);
        this.sender = chatMessageSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.sender.sendMessage(null, null, this);
    }
}
