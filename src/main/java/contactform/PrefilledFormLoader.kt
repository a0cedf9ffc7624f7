/*
 * Builds the starting contact form state. Agents and custom fields come from the remote API,
 * config and visitor flag from the store, and values and attachments from a saved draft or else
 * the prefill form. Attachment URIs become size-checked document files keyed by name. Fields
 * already holding a valid prefilled value can be hidden.
 */
package contactform

import android.net.Uri
import agents.AgentsData
import documentfile.DocumentFile
import documentfile.RawDocumentFile
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.presentation.extensions.isContentScheme
import com.melvinia.beacon.internal.presentation.extensions.isFileScheme
import com.melvinia.beacon.internal.presentation.extensions.nameWithExtension
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM
import com.melvinia.beacon.model.PreFilledForm
import config.BeaconConfig
import app.mock.BeaconRemoteApi
import attachments.AttachmentResolver
import app.upload.AttachmentUpload
import app.contactform.MissingFields
import app.beacon.message.FormState
import java.io.File

/**
 * Only the first three prefilled attachments that are under ten million bytes are kept.
 */
private const val MAX_NUMBER_OF_ATTACHMENTS = 3
private const val MAX_ATTACHMENT_BYTES = 10_000_000L

internal class PrefilledFormLoader(
    private val store: BeaconConfig,
    private val dataSource: BeaconRemoteApi,
    private val fileResolver: AttachmentResolver
) {
    suspend fun loadPrefilledForm(): FormState {
        val agents = AgentsData(dataSource.getAgents())
        val preFilledForm = getPrefilledForm()
        // Attachments are keyed by file name with extension, so of two files with the same name
        // only the last one is kept.
        return FormState(
            agents,
            loadCustomFields(preFilledForm.customFieldValues),
            store.getContactFormConfig(),
            loadAttachments(fileResolver, preFilledForm).associateBy({ (_, file) ->
                file.nameWithExtension()
            }, { it }),
            MissingFields(),
            preFilledForm,
            store.getVisitor()
        )
    }

    private fun getPrefilledForm(): PreFilledForm {
        return when {
            // A saved draft wins over the prefill form; each is compared with the empty marker,
            // and the marker itself is returned when both are empty.
            store.getSavedContactFormDraft() != EMPTY_PREFILLED_FORM ->
                store.getSavedContactFormDraft()

            store.getPrefillForm() != EMPTY_PREFILLED_FORM ->
                store.getPrefillForm()

            else -> EMPTY_PREFILLED_FORM
        }
    }

    private suspend fun loadAttachments(
        fileResolver: AttachmentResolver,
        preFilledForm: PreFilledForm
    ): List<AttachmentUpload> {
        // Only content and file URIs pass; the size filter runs before take, so an oversized file
        // does not use up one of the three slots, and only kept files are copied.
        val attachments = if (preFilledForm.attachments.isNotEmpty()) {
            preFilledForm.attachments
                .map(Uri::parse)
                .filter { it.isContentScheme() || it.isFileScheme() }
                .map { uri ->
                    val file = when (uri.scheme) {
                        "content" -> DocumentFile.fromSingleUri(fileResolver.context, uri)
                        "file" -> uri.path?.let { RawDocumentFile(File(it)) }
                        else -> null
                    }
                    AttachmentUpload(uri.toString(), file!!)
                }
                .filter { (_, file) -> file.length() < MAX_ATTACHMENT_BYTES }
                .take(MAX_NUMBER_OF_ATTACHMENTS)
                // A picked file that is kept is sent from a copy, as when it was first picked.
                .map { (uri, file) -> AttachmentUpload(if (file.uri.isContentScheme()) fileResolver.copyToFile(file.uri).toString() else uri, file) }
        } else emptyList()
        return attachments
    }

    suspend fun loadCustomFields(
        customFieldValues: Map<Int, String>
    ): List<CustomField> {
        // Custom fields are fetched only when the form config enables them; otherwise the list is
        // empty and nothing is hidden.
        val customFields = if (store.getContactFormConfig().customFieldsEnabled) {
            dataSource.getCustomFields()
        } else {
            emptyList()
        }
        // When prefilled custom fields should not be shown, each field whose prefilled value
        // isValidPrefilledValue accepts is marked hidden, changing the returned list in place.
        val showPrefilledCustomFields = store.shouldShowPrefilledCustomFields()
        if (!showPrefilledCustomFields) {
            for (customField in customFields) {
                if (customField.isValidPrefilledValue(customFieldValues)) {
                    customField.isHidden = true
                }
            }
        }
        return customFields
    }
}
