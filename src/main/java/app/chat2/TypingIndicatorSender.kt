/*
 * Forwards the user's typing state over the realtime presence channel as the current stored user,
 * dropping it silently while channels aren't ready.
 */
package app.chat2

import app.chat.ChatDataSource
import com.melvinia.beacon.internal.data.realtime.pusher.PusherService

/**
 * Sends typing indicator status to the pusher service.
 */
internal class TypingIndicatorSender(
    private val chatRepository: ChatDataSource,
    private val pusher: PusherService,
) {
    suspend fun sendTypingStatus(typing: Boolean) {
        if (pusher.isPresenceChannelsReady()) {
            val user = chatRepository.getCurrentUser()
            pusher.sendUserTyping(user, typing)
        }
    }
}
