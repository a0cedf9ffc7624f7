package app.beacon.message

import android.net.Uri
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import kotlinx.coroutines.withContext

/**
 * Only AttachmentUploadException becomes an error event; other exceptions reach the caller.
 */
suspend fun ContactFormViewModel.uploadAttachment(uri: Uri) = try {
  val attachment =  attachmentUploader.prepareAttachment(uri)
  // The form is read and written on the main thread only, as every other action does.
  withContext(uiContext) { ContactFormViewModel.addAttachment(this@uploadAttachment, attachment) }
} catch (e: AttachmentUploadException) {
  sendEvent(AttachmentErrorEvent(e))
}
