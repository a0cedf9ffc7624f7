/*
 * Builds the contact form in code: four fixed fields, a container for custom fields, the
 * attachment rows and an attachment error line, each field paired with a hidden error line. Call
 * setup before the first render, because render reads the open and remove callbacks that setup
 * stores, and setup adds the watchers on the fixed fields. The first render fills the texts from
 * the prefill and creates the custom fields. Later renders only update visibility, error lines and
 * attachment rows. formFieldValues reads the current texts back for the draft.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.beacon.message.FormState
import app.contactform.FormFieldValues
import app.upload.AttachmentUpload
import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField
import com.melvinia.beacon.internal.presentation.common.widget.attachment.AttachmentsContainerView
import com.melvinia.beacon.ui.R
import extensions.visible

/**
 * The contact form's fields: name, email, subject, message and the custom fields, as the form's
 * config asks, each with its error line; then the attachments.
 */
class MessageFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** A field and the line under it that says what it lacks. */
    class Field(val input: EditText, val error: TextView)

    val name = field(R.string.hs_beacon_field_name, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
    val email = field(R.string.hs_beacon_field_email, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    /**
     * A variation of 0 leaves plain single-class text input.
     */
    val subject = field(R.string.hs_beacon_field_subject, 0)
    val message = field(R.string.hs_beacon_field_message, InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    private val customFieldsContainer = LinearLayout(context).apply { orientation = VERTICAL }
    val attachments = AttachmentsContainerView(context)
    /**
     * This line stays hidden until showAttachmentError gives it a text.
     */
    val attachmentError = errorLine()

    /**
     * The linked map keeps insertion order, so custom fields come out in the order they were
     * added.
     */
    private val customFields = linkedMapOf<CustomField, Field>()
    /**
     * Null until the first render, which is how render tells the first call apart.
     */
    private var form: FormState? = null
    /** True while the form sets its own texts, which are no edits. */
    private var filling = false
    /**
     * These default no-ops are replaced by setup. The watchers read these properties at edit time,
     * so they always call the current callbacks.
     */
    private var onEdit: () -> Unit = {}
    private var onCustomField: (CustomField, CustomFieldValue) -> Unit = { _, _ -> }

    init {
        orientation = VERTICAL
        listOf(name, email, subject, message).forEach { addField(this, it) }
        message.input.minLines = 4
        // The email line replaces the "required" text that field() gave it with the
        // invalid-address message.
        email.error.setText(R.string.hs_beacon_field_email_invalid)
        addView(customFieldsContainer)
        addView(attachments)
        addView(attachmentError)
    }

    /**
     * [onEdit] runs after every edit (the draft), each field's own callback first (its check);
     * [open] and [remove] take an attachment.
     */
    fun setup(
        onName: () -> Unit, onEmail: () -> Unit, onSubject: () -> Unit, onMessage: () -> Unit, onEdit: () -> Unit,
        onCustomField: (CustomField, CustomFieldValue) -> Unit, open: (AttachmentUpload) -> Unit, remove: (String) -> Unit,
    ) {
        this.onEdit = onEdit
        this.onCustomField = onCustomField
        // Each call adds another TextWatcher, so calling setup twice runs every check twice per
        // edit.
        watch(name, onName)
        watch(email, onEmail)
        watch(subject, onSubject)
        watch(message, onMessage)
        openAttachment = open
        removeAttachment = remove
    }

    private var openAttachment: (AttachmentUpload) -> Unit = {}
    private var removeAttachment: (String) -> Unit = {}

    /**
     * Arguments go in by position as name, subject, message, email, so email is fourth here.
     * Before the first render, form is null and the attachment list is empty.
     */
    fun formFieldValues() = FormFieldValues(
        name.input.text.toString(),
        subject.input.text.toString(),
        message.input.text.toString(),
        email.input.text.toString(),
        customFields.mapValues { (field, view) -> CustomFieldValue(field.id, view.input.text.toString()) },
        // The draft keeps each file as picked (its name), not the copy made for the upload.
        form?.attachments?.values?.map { it.file.uri.toString() }.orEmpty(),
    )

    fun render(form: FormState) {
        val first = this.form == null
        // A file added or removed is an edit too.
        val attachmentsChanged = !first && this.form?.attachments?.keys != form.attachments.keys
        this.form = form
        // Every setText from here to the reset below is ignored by the watchers, so filling in the
        // prefill is not reported as an edit.
        filling = true
        val config = form.contactFormConfigApi
        name.show(config.showName)
        email.show(form.isVisitor)
        subject.show(config.showSubject)
        // Texts are set only once, so later renders do not overwrite what the visitor has typed.
        if (first) {
            name.input.setText(form.prefill.name)
            email.input.setText(form.prefill.email)
            subject.input.setText(form.prefill.subject)
            message.input.setText(form.prefill.message)
            // The cast assumes the list holds CustomField items. Hidden fields get no view, so
            // they never reach formFieldValues or the error lines. A missing prefill value becomes
            // "".
            @Suppress("UNCHECKED_CAST")
            (form.customFields as List<CustomField>).filter { !it.isHidden }.forEach { addCustomField(it, form.prefill.customFieldValues[it.id].orEmpty()) }
        }
        filling = false
        val missing = form.missingFields
        name.error.visible = missing.nameRequired
        email.error.visible = missing.emailRequired
        subject.error.visible = missing.subjectRequired
        message.error.visible = missing.messageRequired
        // A custom field's error shows when any missing entry has the same id.
        customFields.forEach { (field, view) -> view.error.visible = missing.customFields.any { it.id == field.id } }
        // Attachment rows are rebuilt from scratch on every render.
        attachments.render(form.attachments, openAttachment, removeAttachment)
        // This runs after the views are updated, so the draft sees the new set of files.
        if (attachmentsChanged) onEdit()
    }

    /** Shows why a file was not attached; null clears it. */
    fun showAttachmentError(text: String?) {
        attachmentError.text = text
        // Null hides the line; "" leaves it shown but blank.
        attachmentError.visible = text != null
    }

    private fun addCustomField(field: CustomField, value: String) {
        val view = field(0, 0)
        // A required field's hint gets a marker, e.g. "Order number" becomes "Order number *".
        view.input.hint = field.name + if (field.required) " *" else ""
        view.input.setText(value)
        addField(customFieldsContainer, view)
        customFields[field] = view
        // The watcher is added after setText, so the prefill value is not reported. The value is
        // read from the input at the time of the edit.
        watch(view) { onCustomField(field, CustomFieldValue(field.id, view.input.text.toString())) }
    }

    private fun Field.show(shown: Boolean) {
        input.visible = shown
        // When the field is shown, its error line is left for render's missing-field checks.
        if (!shown) error.visible = false
    }

    private fun watch(field: Field, check: () -> Unit) {
        field.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Set only while render fills texts.
                if (filling) return
                // The field's own check runs before the draft callback, as setup documents.
                check()
                onEdit()
            }
        })
    }

    private fun field(hint: Int, variation: Int) = Field(
        EditText(context).apply {
            // A hint of 0 means none; custom fields set their own hint afterwards.
            if (hint != 0) setHint(hint)
            inputType = InputType.TYPE_CLASS_TEXT or variation
            setTextColor(context.getColor(R.color.hs_beacon_contact_text))
        },
        errorLine().apply { setText(R.string.hs_beacon_field_required) },
    )

    private fun errorLine() = TextView(context).apply {
        setTextColor(context.getColor(R.color.hs_beacon_contact_error))
        // Every error line starts hidden.
        visible = false
    }

    private fun addField(parent: LinearLayout, field: Field) {
        parent.addView(field.input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The error line sits directly under its input, with default layout params.
        parent.addView(field.error)
    }
}
