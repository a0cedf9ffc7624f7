/*
 * Checks a send-message request against the contact form config and stored identity, and submits
 * it only when nothing required is missing. Before sending it may store the email and name and
 * attaches resolved file names. A MessageSent result clears the saved draft and uploaded files.
 * Failures other than cancellation become view states instead of being thrown.
 */
package contactform

import state.ViewState
import attachments.AttachmentUploader
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import com.melvinia.beacon.internal.presentation.extensions.nameWithExtension
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM
import config.BeaconConfig
import kotlinx.coroutines.CancellationException
import app.upload.AttachmentUpload
import app.contactform.MissingFields
import com.melvinia.beacon.internal.data.extensions.isValidEmail
import app.beacon.message.SendMessageRequested
import app.beacon.message.AttachmentNamed
import app.beacon.message.FormValidationError
import app.beacon.message.MessageSendException
import app.beacon.message.MessageSent
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import app.conversation2.ConversationFormSubmitter
import app.conversation2.NameResolver

internal class ContactFormSubmitter(
    private val store: BeaconConfig,
    private val submitUseCase: ConversationFormSubmitter,
    private val nameResolver: NameResolver,
    private val attachmentUploader: AttachmentUploader
) {
    suspend fun submit(form: SendMessageRequested, files: List<AttachmentUpload>): ViewState {
        val conversationCreate = form.form
        val onsiteFormConfig = store.getContactFormConfig()

        // A custom field counts as missing only when it is required and its value is either the
        // empty marker or blank text; only the field keys are kept.
        val missingCustomFields = conversationCreate.customFieldValues
            .filter { (key, value) ->
                (value == emptyCustomFieldValue || value.value.isBlank()) && key.required
            }
            .keys
            .toList()

        // The name is required only when no name is stored, the config shows a name and none was
        // typed; email is checked only when getVisitor() is true.
        val validationResult = MissingFields(
            nameRequired = store.getName().isNullOrEmpty() && onsiteFormConfig.showName && conversationCreate.name.isBlank(),
            subjectRequired = onsiteFormConfig.showSubject && conversationCreate.subject.isBlank(),
            messageRequired = conversationCreate.message.isBlank(),
            emailRequired = store.getVisitor() && !conversationCreate.email.isValidEmail(),
            customFields = missingCustomFields
        )

        if (!validationResult.isValid()) return FormValidationError(validationResult)

        return try {
            val currentName = store.getName().orEmpty()
            val email = conversationCreate.email
            val name = currentName.ifEmpty { conversationCreate.name }
            val showEmail = !validationResult.emailRequired
            val showName = !validationResult.nameRequired

            // Email is saved only in the getVisitor() branch and only if it passed validation; the
            // name is saved in both branches whenever it was not reported missing.
            val shouldStoreIdentity = store.getVisitor()
            if (shouldStoreIdentity) {
                if (showEmail) {
                    store.setEmail(email)
                }
                if (showName) {
                    store.saveIdentifiedValue("com.melvinia.beacon.NAME", name)
                }
            } else {
                if (showName) {
                    store.saveIdentifiedValue("com.melvinia.beacon.NAME", name)
                }
            }

            // conversationCreate is the same object as form.form, so assigning here puts the
            // attachments into the request passed to submitForm.
            conversationCreate.attachments = nameResolver.resolveNames(files)

            val sendMessage = submitUseCase.submitForm(form)

            val isSent = sendMessage is MessageSent
            if (isSent) {
                store.setSavedContactFormDraft(EMPTY_PREFILLED_FORM)
                attachmentUploader.cleanUpFiles()
            }
            sendMessage
        } catch (e: Throwable) {
            when (e) {
                is CancellationException -> throw e
                is AttachmentUploadException ->
                    AttachmentNamed(e.documentFile?.nameWithExtension().orEmpty())
                else -> MessageSendException(e)
            }
        }
    }
}
