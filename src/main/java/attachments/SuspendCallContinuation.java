/*
 * Suspension frame for AttachmentUploader.prepareAttachment: it keeps the uploader, document,
 * result and label across a suspension, and when resumed it calls prepareAttachment again with
 * itself.
 */
package attachments;

import documentfile.DocumentFile;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public AttachmentUploader uploader;
    public DocumentFile document;
    public Object result;
    public int label;
    public final AttachmentUploader owner;

    public SuspendCallContinuation(AttachmentUploader attachmentUploader, Continuation completion) {
        super(completion);
        this.owner = attachmentUploader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Whatever prepareAttachment returns, including a suspension marker, becomes this frame's
        // result.
        return this.owner.prepareAttachment(null, this);
    }
}
