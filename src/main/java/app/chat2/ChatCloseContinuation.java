/*
 * Continuation object for EndChatUseCase.endChat that holds only the resumed value and the label
 * before handing itself back to endChat.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatCloseContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final EndChatUseCase useCase;

    public ChatCloseContinuation(EndChatUseCase endChatUseCase, Continuation continuation) {
        super(continuation);
        this.useCase = endChatUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, so any step number already in label survives; label 2 becomes
        // 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.endChat(this);
    }
}
