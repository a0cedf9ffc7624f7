/*
 * Fetches one attachment file and reports the outcome as an event, with a wrapper class so the
 * call can be launched as a coroutine block.
 */
package app.conversation3

import com.melvinia.beacon.internal.domain.model.BeaconAttachment
import kotlinx.coroutines.CancellationException

suspend fun ConversationViewModel.downloadAttachment(
    conversationId: String,
    attachment: BeaconAttachment,
)
{
    try
    {
        val file = attachmentUseCase.fetchFile(conversationId, attachment)
        sendEvent(AttachmentDownloaded(file))
    } catch (error: CancellationException)
    {
        // Cancellation is rethrown so it stops the coroutine instead of being reported; any other
        // Throwable yields DownloadAttachmentError with the file name.
        throw error
    } catch (error: Throwable)
    {
        sendEvent(DownloadAttachmentError(attachment.filename))
    }
}

/** downloadAttachment as a block to launch. */
class DownloadAttachmentCoroutine(
    private val viewModel: ConversationViewModel,
    private val conversationId: String,
    private val attachment: BeaconAttachment,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.downloadAttachment(conversationId, attachment)
}
