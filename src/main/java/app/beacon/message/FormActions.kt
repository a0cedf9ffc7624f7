package app.beacon.message

import action.ViewAction
import app.contactform.FormFieldValues
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField

/** The contact form's actions, dispatched to ContactFormViewModel. */
object FormOpened : ViewAction

object FormReloadRequested : ViewAction

/** The attach button: the picker opens unless the form holds the most attachments. */
object AttachmentRequested : ViewAction

data class AttachmentRemoved(@JvmField val attachmentFileName: String) : ViewAction

data class NameChanged(@JvmField val name: String) : ViewAction

data class SubjectChanged(@JvmField val subject: String) : ViewAction

data class MessageChanged(@JvmField val message: String) : ViewAction

data class EmailChanged(@JvmField val email: String) : ViewAction

data class SetCustomFieldEvent(@JvmField val customField: CustomField, @JvmField val fieldValue: CustomFieldValue) : ViewAction

/** Any edit: the values are saved as the draft. */
data class FormFieldValuesChanged(@JvmField val formFieldValues: FormFieldValues) : ViewAction

/** Send: the form's values become a new conversation. */
data class SendMessageRequested(@JvmField val form: FormFieldValues) : ViewAction

object CloseRequested : ViewAction

object BackPressed : ViewAction
