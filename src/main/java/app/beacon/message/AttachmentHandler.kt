/*
 * Handles one of two attachment callbacks chosen by kind: kind 0 opens the upload's URI, and any
 * other kind dispatches AttachmentRemoved with the given string.
 */
package app.beacon.message

import android.net.Uri
import app.upload.AttachmentUpload
import app.beacon.util.openUri
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity

class AttachmentHandler(private val activity: SendMessageActivity, private val kind: Int): Function1<Any?, Unit> {
  override fun invoke(argument: Any?) {
    when(kind) {
      0 -> openUri(activity, Uri.parse((argument as AttachmentUpload).uri))
      else -> activity.F().dispatch(AttachmentRemoved((argument as String)))
    }
  }
}
