package com.melvinia.beacon.internal.domain.model

import com.melvinia.beacon.internal.core.model.CustomFieldValue

/** The value of a custom field nobody has filled in. */
val emptyCustomFieldValue = CustomFieldValue(-1, "")

/** A member of the support team. */
data class BeaconAgent(
    val id: Int? = null,
    val name: String,
    val initials: String,
    val image: String? = null,
) : java.io.Serializable

data class AgentsApi(val items: List<BeaconAgent> = emptyList())

/** A custom field of the contact form; a dropdown lists its [options]. */
data class CustomField(
    val id: Int,
    val required: Boolean = false,
    val type: String,
    val name: String,
    val options: List<CustomFieldOption> = emptyList(),
) {
    /** Hidden from the form when the app already filled it in. */
    @Transient
    var isHidden: Boolean = false

    /**
     * True when [values] holds a usable value for this field: not blank and, for a dropdown, the
     * id of one of its options.
     */
    fun isValidPrefilledValue(values: Map<Int, String>): Boolean {
        val value = values[id]
        if (value.isNullOrBlank()) return false
        return options.isEmpty() || options.any { it.id.toString() == value }
    }
}

data class CustomFieldOption(val id: Int, val label: String)

data class CustomFieldApi(val items: List<CustomField> = emptyList())

/** What the server did with the customer's details. */
enum class CustomerStatus {
    UPDATED,
    NOT_FOUND;

    /** Only a customer the help desk already knows can be updated. */
    fun customerExists(): Boolean = this == UPDATED
}

/** The identify call's answer. */
data class CustomerStatusApi(val status: CustomerStatus)

data class TokenApi(val token: String)

data class BeaconConversationsCountApi(val count: Int)

/** The reader's rating of an article. */
data class ArticleFeedbackBodyApi(val positive: Boolean)

/** The customer's details sent to the help desk. */
data class CustomerBody(
    val name: String?,
    val company: String?,
    val jobTitle: String?,
    val avatar: String?,
    val attributes: Map<String, String>,
)

/** A new conversation; [attachments] are the ids of uploaded files. */
data class ConversationBody(
    val name: String?,
    val subject: String?,
    val text: String,
    val attachments: List<String>,
    val customFields: List<CustomFieldValue>,
    val timeline: List<ApiTimelineEvent>,
    val sessionAttributes: Map<String, String>,
)

/** A reply to a conversation; [attachments] are the ids of uploaded files. */
data class ConversationReplyBody(
    val text: String,
    val attachments: List<String>?,
)
