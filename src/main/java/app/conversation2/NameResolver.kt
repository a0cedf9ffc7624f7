/*
 * Uploads each attachment one at a time and collects the names returned by the remote API, in the
 * same order as the input; an empty list gives an empty result.
 */
package app.conversation2

import app.mock.BeaconRemoteApi
import app.upload.AttachmentUpload
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException

internal class NameResolver(private val service: BeaconRemoteApi) {

    suspend fun resolveNames(uploads: List<AttachmentUpload>): List<String> {
        val names = mutableListOf<String>()
        uploads.forEach { upload ->
            try {
                val name = service.uploadAttachment(upload)
                names.add(name)
            } catch (e: Throwable) {
                // The first failure ends the loop and drops any names already gathered; it is
                // rethrown as an AttachmentUploadException carrying the message and the failed
                // upload's file.
                throw AttachmentUploadException(e.message.orEmpty(), upload.file)
            }
        }
        return names
    }
}
