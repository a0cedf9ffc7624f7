package app.request

import com.melvinia.beacon.internal.core.model.CustomFieldValue

/** What the customer filled in to start a conversation. */
data class ConversationCreate(
    val name: String?,
    val subject: String?,
    val message: String,
    val customFieldValues: List<CustomFieldValue>,
)
