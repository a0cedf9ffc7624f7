package contactform

import android.net.Uri
import c.a_2
import c.b_2
import com.bumptech.glide.d_2
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.presentation.extensions.isContentScheme
import com.melvinia.beacon.internal.presentation.extensions.isFileScheme
import com.melvinia.beacon.internal.presentation.extensions.nameWithExtension
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM
import com.melvinia.beacon.model.PreFilledForm
import config.BeaconConfig
import datasource.DataSourceProvider
import files.FileResolver
import app.upload.AttachmentUpload
import form.MissingFieldsDefaults
import app.beacon.message.FormState
import java.io.File

private const val MAX_NUMBER_OF_ATTACHMENTS = 3
private const val MAX_ATTACHMENT_BYTES = 10_000_000L

internal class PrefilledFormLoader(
    private val store: BeaconConfig,
    private val dataSource: DataSourceProvider,
    private val fileResolver: FileResolver
) {
    suspend fun loadPrefilledForm(): FormState {
        val agents = d_2.a(dataSource.loadAgents())
        val preFilledForm = getPrefilledForm()
        return FormState(
            selectedAgents = agents,
            attachments = loadAttachments(fileResolver, preFilledForm).associateBy({ (_, file) ->
                file.nameWithExtension()
            }, { it }),
            customFields = loadCustomFields(preFilledForm.customFieldValues),
            onsiteFormConfig = store.getContactFormConfig(),
            validationResult = MissingFieldsDefaults.EMPTY_VALIDATION,
            prefilledForm = preFilledForm,
            isVisitor = store.getVisitor()
        )
    }

    private fun getPrefilledForm(): PreFilledForm {
        return when {
            store.getSavedContactFormDraft() != EMPTY_PREFILLED_FORM ->
                store.getSavedContactFormDraft()

            store.getPrefillForm() != EMPTY_PREFILLED_FORM ->
                store.getPrefillForm()

            else -> EMPTY_PREFILLED_FORM
        }
    }

    private fun loadAttachments(
        fileResolver: FileResolver,
        preFilledForm: PreFilledForm
    ): List<AttachmentUpload> {
        val attachments = if (preFilledForm.attachments.isNotEmpty()) {
            preFilledForm.attachments
                .map(Uri::parse)
                .filter { it.isContentScheme() || it.isFileScheme() }
                .map { uri ->
                    val file = when (uri.scheme) {
                        "content" -> a_2.a(fileResolver.context, uri)
                        "file" -> uri.path?.let { b_2(File(it)) }
                        else -> null
                    }
                    AttachmentUpload(uri.toString(), file!!)
                }
                .filterIndexed { index, (_, file) ->
                    index < MAX_NUMBER_OF_ATTACHMENTS && file.h() < MAX_ATTACHMENT_BYTES
                }
        } else emptyList()
        return attachments
    }

    suspend fun loadCustomFields(
        customFieldValues: Map<Int, String>
    ): List<CustomField> {
        val customFields = if (store.getContactFormConfig().customFieldsEnabled) {
            dataSource.fetchCustomFields()
        } else {
            emptyList()
        }
        val removeEmptyPrefilledCustomFields = store.shouldShowPrefilledCustomFields()
        if (!removeEmptyPrefilledCustomFields) {
            for (customField in customFields) {
                if (customField.isValidPrefilledValue(customFieldValues)) {
                    customField.isHidden = true
                }
            }
        }
        return customFields
    }
}
