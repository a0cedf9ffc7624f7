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
        sendEvent(AttachmentDownloaded(file))
    } catch (error: Throwable)
    {
        sendEvent(AttachmentDownloadFailed(attachment.filename))
    }
}
