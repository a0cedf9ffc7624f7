/*
 * Continuation object for LocalChatMessageSaver.saveLocalMessage that keeps only the saver, the
 * resumed value and the label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveLocalMessageContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final LocalChatMessageSaver saver;

    public SaveLocalMessageContinuation(LocalChatMessageSaver localChatMessageSaver, Continuation continuation) {
        super(continuation);
        this.saver = localChatMessageSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the lower 31 bits alone, so label 3 reads as 0x80000003
        // afterwards.
        this.label |= Integer.MIN_VALUE;
        return this.saver.saveLocalMessage(null, this);
    }
}
