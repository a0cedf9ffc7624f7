/*
 * Continuation object for TypingIndicatorSender.sendTypingStatus that adds public pusherService
 * and typing fields to the usual result and label.
 */
package app.chat2;

import com.melvinia.beacon.internal.data.realtime.pusher.PusherService;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PusherContinuation extends ContinuationImpl {

    public PusherService pusherService;

    /**
     * A primitive boolean, so it starts as false and cannot be null.
     */
    public boolean typing;

    public Object result;

    public int label;

    public final TypingIndicatorSender sender;

    public PusherContinuation(TypingIndicatorSender typingIndicatorSender, Continuation continuation) {
        super(continuation);
        this.sender = typingIndicatorSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls sendTypingStatus again with false and itself; the typing field is not passed to
        // the call.
        return this.sender.sendTypingStatus(false, this);
    }
}
