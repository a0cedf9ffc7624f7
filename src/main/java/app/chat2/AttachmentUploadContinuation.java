/*
 * Continuation object for ChatAttachmentUploader.createAttachmentEvent. Beside result and label it
 * carries public attachment, eventId, eventType and fileName fields, which code outside this class
 * can set and read.
 */
package app.chat2;

import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AttachmentUploadContinuation extends ContinuationImpl {

    public ChatAttachmentApi attachment;

    public String eventId;

    public ChatEventType eventType;

    public String fileName;

    public Object result;

    public int label;

    public final ChatAttachmentUploader uploader;

    public AttachmentUploadContinuation(ChatAttachmentUploader chatAttachmentUploader, Continuation continuation) {
        super(continuation);
        this.uploader = chatAttachmentUploader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Whatever createAttachmentEvent returns, including the suspension marker, is passed
        // straight back to the code that resumed this object.
        return this.uploader.createAttachmentEvent(null, this);
    }
}
