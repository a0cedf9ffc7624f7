/*
 * Continuation object for ChatAttachmentUploader.uploadAttachment with a public self field besides
 * result and label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadAttachmentContinuation extends ContinuationImpl {

    public ChatAttachmentUploader self;

    public Object result;

    public int label;

    public final ChatAttachmentUploader uploader;

    public UploadAttachmentContinuation(ChatAttachmentUploader chatAttachmentUploader, Continuation continuation) {
        super(continuation);
        this.uploader = chatAttachmentUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls uploadAttachment again with itself as the continuation and returns that call's
        // result, which may mean it suspended again.
        return this.uploader.uploadAttachment(null, null, this);
    }
}
