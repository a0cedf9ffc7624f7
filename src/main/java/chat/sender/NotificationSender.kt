package chat.sender

import app.mock.BeaconRemoteApi
import chat.notification.ControllerAction

class NotificationSender(private val service: BeaconRemoteApi) : ControllerAction {
    /** Asks the help desk to notify this device of replies to the conversation. */
    suspend fun notifyConversation(conversationId: String) {
        service.subscribeToConversation(conversationId)
    }
}
