package app.reply

import android.net.Uri
import app.upload.AttachmentUpload
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads a picked file into an attachment of the reply; a file that can't be attached says why. */
class ChatItemHolder(
    private val viewModel: ReplyViewModel,
    private val uri: Uri,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val upload = viewModel.attachmentUploader.prepareAttachment(uri)
            withContext(Dispatchers.Main) { ReplyViewModel.addAttachment(viewModel, upload) }
        } catch (e: AttachmentUploadException) {
            viewModel.sendEvent(AttachmentUploadError(e))
        }
    }
}

/** Sends the reply; while it goes, closing keeps no draft. Ends in ReplyIdle or ReplyFailure. */
class SendReplyJob(
    private val viewModel: ReplyViewModel,
    private val conversationId: String,
    private val message: String,
    private val attachments: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.draftLocked = true
        try {
            @Suppress("UNCHECKED_CAST")
            val result = withContext(viewModel.ioContext) {
                viewModel.conversationSyncer.sendReply(conversationId, message, attachments as List<AttachmentUpload>)
            }
            viewModel.setState(result)
        } finally {
            viewModel.draftLocked = false
        }
    }
}
