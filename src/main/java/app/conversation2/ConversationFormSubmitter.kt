/*
 * Submits a new-conversation form. It merges the stored name into the form, gathers the filled
 * custom fields, recent timeline events and session attributes, and creates the conversation
 * through the remote API. After the create call returns, it resets local state and sends a
 * notification only when customer identification is not needed. Any throwable becomes a
 * MessageSendException view state, so local state is reset only after a successful create.
 */
package app.conversation2

import app.beacon.message.SendMessageRequested
import app.beacon.message.MessageSendException
import app.beacon.message.MessageSent
import config.BeaconConfig
import timeline.TimelineStore
import app.mock.BeaconRemoteApi
import app.storage.BeaconPreferences
import beacon.customer.CustomerIdentifier
import beacon.customer.IdentificationResult
import chat.notification.ControllerAction
import chat.sender.NotificationSender
import com.melvinia.beacon.internal.domain.model.emptyCustomFieldValue
import com.melvinia.beacon.model.EMPTY_PREFILLED_FORM
import app.request.ConversationCreate
import state.ViewState

internal class ConversationFormSubmitter(
    private val service: BeaconRemoteApi,
    private val notificationSender: ControllerAction,
    private val preferences: BeaconConfig,
    private val timelineStore: TimelineStore,
    private val customerIdentifier: CustomerIdentifier
) {

    suspend fun submitForm(request: SendMessageRequested): ViewState {
        try {
            val name = (preferences as BeaconPreferences).name.orEmpty()
            val form = request.form
            // A non-empty stored name replaces the name typed in the form; a null or empty stored
            // name keeps the form's own.
            val customer = form.copy(
                name = name.takeIf { n -> n.isNotEmpty() } ?: form.name
            )
            // Fields still holding emptyCustomFieldValue are dropped, and only the remaining
            // values are sent, without their keys.
            val filledCustomFields = form.customFieldValues.filterValues { value -> value != emptyCustomFieldValue }
            val customFieldValues = filledCustomFields.values.toList()
            // Only the 15 most recent entries are sent
            val timelineEvents = timelineStore.events.let { items ->
                if (items.size > 15) items.drop(items.size - 15) else items.toList()
            }
            val sessionAttrs = (preferences as BeaconPreferences).sessionAttributes as LinkedHashMap<String, String>

            val id = service.createConversation(ConversationCreate(customer.name, customer.subject, customer.message, customFieldValues), ArrayList(form.attachments), timelineEvents, sessionAttrs)

            (preferences as BeaconPreferences).hasPreviousConversations = true
            // These resets run only after createConversation returns, so a failed send leaves the
            // timeline, session attributes and prefilled form as they were.
            timelineStore.events.clear()
            (preferences as BeaconPreferences).saveSessionAttributes(emptyMap<String, String>())
            (preferences as BeaconPreferences).prefillForm = EMPTY_PREFILLED_FORM
            val identifyResult = customerIdentifier.identifyCustomer()
            if (identifyResult == IdentificationResult.NOT_NEEDED) (notificationSender as NotificationSender).notifyConversation(id)
            return MessageSent((preferences as BeaconPreferences).configOverrides.enablePreviousMessages)
        } catch (e: Throwable) {
            return MessageSendException(e)
        }
    }
}
