/*
 * Continuation object for ChatRater.rateChat that keeps only the rater, the resumed value and the
 * label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RateChatContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ChatRater rater;

    public RateChatContinuation(ChatRater chatRater, Continuation continuation) {
        super(continuation);
        this.rater = chatRater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Returns rateChat's result directly, which may be the suspension marker rather than a
        // final value.
        return this.rater.rateChat(null, null, this);
    }
}
