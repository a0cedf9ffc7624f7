/*
 * Continuation object for ChatAttachmentUploader.sendEvent: when resumed it records the incoming
 * value, sets the top bit of label and calls sendEvent again with itself as the continuation.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentContinuation extends ContinuationImpl {

    public ChatAttachmentUploader self;

    public Object result;

    public int label;

    public final ChatAttachmentUploader uploader;

    public AttachmentContinuation(ChatAttachmentUploader chatAttachmentUploader, Continuation continuation) {
        // The caller's continuation becomes the completion, so sendEvent's final result goes back
        // to whoever started the call.
        super(continuation);
        this.uploader = chatAttachmentUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.uploader.sendEvent(null, this);
    }
}
