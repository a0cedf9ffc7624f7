package app.conversation2

import app.beacon.message.MessageRequest
import app.beacon.message.MessageSendException
import app.beacon.message.MessageSent
import config.BeaconConfig
import app.customfield.FieldCache
import app.mock.BeaconRemoteApi
import app.storage.BeaconPreferences
import beacon.customer.CustomerIdentifier
import beacon.customer.HsResult
import chat.notification.ControllerAction
import chat.sender.NotificationSender
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM

internal class ConversationFormSubmitter(
    private val service: BeaconRemoteApi,
    private val sender: ControllerAction,
    private val formState: BeaconConfig,
    private val fieldCache: FieldCache,
    private val refresher: CustomerIdentifier
) {

    suspend fun submitForm(request: MessageRequest): Any {
        try {
            val name = (formState as BeaconPreferences).name.orEmpty()
            val form = request.form
            // A non-empty stored name replaces the form's name; an empty stored name keeps the
            // form's own.
            val customer = form.copy(
                name = name.takeIf { n -> n.isNotEmpty() } ?: form.name
            )
            // Fields still holding the empty placeholder value are not sent.
            val customerFields = form.customFields.filterValues { value -> value != emptyCustomFieldValue }
            val customCreate = customerFields.values.toList()
            // Only the 15 most recent entries are sent
            val cachedFields = fieldCache.items.let { items ->
                if (items.size > 15) items.drop(items.size - 15) else items.toList()
            }
            val sessionAttrs = (formState as BeaconPreferences).sessionAttributes

            // Local state below is reset only after the conversation is created, so a failure
            // leaves cache, attributes and prefill intact.
            val id = service.createConversation(customer, customCreate, cachedFields, sessionAttrs)

            (formState as BeaconPreferences).hasPreviousConversations = true
            fieldCache.items.clear()
            (formState as BeaconPreferences).saveSessionAttributes()
            (formState as BeaconPreferences).prefillForm = EMPTY_PREFILLED_FORM
            val identifyResult = refresher.identifyCustomer()
            // The notification is skipped unless identification succeeds; the message still counts
            // as sent.
            if (identifyResult == HsResult.SUCCESS) (sender as NotificationSender).notifyConversation(id)
            return MessageSent((formState as BeaconPreferences).configOverrides.enablePreviousMessages)
        } catch (e: Throwable) {
            // Any failure, including from the casts above, becomes a MessageSendException result.
            return MessageSendException(e)
        }
    }
}
