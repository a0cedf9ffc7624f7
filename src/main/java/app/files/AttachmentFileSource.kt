package app.files

import app.mock.BeaconRemoteApi
import attachments.AttachmentUploader
import com.melvinia.beacon.internal.domain.model.BeaconAttachment
import java.io.File

/** Downloads a thread's attachment into the app's cache, to be opened from there. */
internal class AttachmentFileSource(
    private val api: BeaconRemoteApi,
    private val files: AttachmentUploader,
) {
    suspend fun fetchFile(conversationId: String, attachment: BeaconAttachment): File =
        files.copyToCache(attachment.filename, api.downloadThreadAttachment(conversationId, attachment.id))
}
