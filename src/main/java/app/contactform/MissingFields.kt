package app.contactform

import com.melvinia.beacon.internal.domain.model.CustomField

/** The contact form's fields that still need a value; the form can be sent when none does. */
data class MissingFields(
    @JvmField val nameRequired: Boolean = false,
    @JvmField val subjectRequired: Boolean = false,
    @JvmField val messageRequired: Boolean = false,
    @JvmField val emailRequired: Boolean = false,
    @JvmField val customFields: List<CustomField> = emptyList(),
) {
    fun isValid(): Boolean = !nameRequired && !subjectRequired && !messageRequired && !emailRequired && customFields.isEmpty()

    companion object {
        /**
         * A copy for Java callers: a set bit in [mask] keeps that field of [fields] and ignores its
         * argument (1 name, 2 subject, 4 message, 8 email, 16 custom fields).
         */
        @JvmStatic
        fun copy(
            fields: MissingFields, nameRequired: Boolean, subjectRequired: Boolean, messageRequired: Boolean,
            emailRequired: Boolean, customFields: List<CustomField>?, mask: Int
        ) = MissingFields(
            if (mask and 1 != 0) fields.nameRequired else nameRequired,
            if (mask and 2 != 0) fields.subjectRequired else subjectRequired,
            if (mask and 4 != 0) fields.messageRequired else messageRequired,
            if (mask and 8 != 0) fields.emailRequired else emailRequired,
            if (mask and 16 != 0) fields.customFields else customFields!!,
        )
    }
}
