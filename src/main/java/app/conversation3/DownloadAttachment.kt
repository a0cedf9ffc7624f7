package app.conversation3

import com.melvinia.beacon.internal.domain.model.BeaconAttachment

suspend fun ConversationViewModel.downloadAttachment(
    conversationId: String,
    attachment: BeaconAttachment,
)
{
    try
    {
        val file = attachmentUseCase.fetchFile(conversationId, attachment)
        emitEffect(AttachmentDownloaded(file))
    } catch (error: Throwable)
    {
        emitEffect(AttachmentDownloadFailed(attachment.filename))
    }
}
