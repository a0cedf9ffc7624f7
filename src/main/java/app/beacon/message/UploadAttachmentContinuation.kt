package app.beacon.message

import android.net.Uri
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException

/**
 * Only AttachmentUploadException becomes an error event; other exceptions reach the caller.
 */
suspend fun ContactFormViewModel.uploadAttachment(uri: Uri) = try {
  val attachment =  fileStore.prepareAttachment(uri)
  ContactFormViewModel.addAttachment(this, attachment)
} catch (e: AttachmentUploadException) {
  sendEvent(AttachmentErrorEvent(e))
}
