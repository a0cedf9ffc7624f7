package app.contactform

import com.melvinia.beacon.internal.core.model.CustomFieldValue
import com.melvinia.beacon.internal.domain.model.CustomField

/**
 * What the contact form holds: the typed values, the custom fields' values and the attachments
 * (their Uris while editing; the uploaded ids once sent).
 */
data class FormFieldValues(
    @JvmField val name: String,
    @JvmField val subject: String,
    @JvmField val message: String,
    @JvmField val email: String,
    @JvmField val customFieldValues: Map<CustomField, CustomFieldValue>,
    @JvmField var attachments: List<String>,
)
