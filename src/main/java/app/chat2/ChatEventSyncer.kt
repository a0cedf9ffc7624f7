/*
 * Fetches every chat event from the API and marks the messages that came from other users as
 * RECEIVED in the repository.
 */
package app.chat2

import com.melvinia.beacon.internal.data.remote.chat.ChatApiThrowable
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import app.chat.ChatDataSource
import app.chat.ChatEventRepository

class ChatEventSyncer(
    val userRepository: ChatDataSource,
    val eventRepository: ChatEventRepository,
    val errorHandler: ChatErrorHandler
) {

    suspend fun syncChatEvents() {
        try {
            val chatEvents = eventRepository.apiClient.getAllChatEvents()
            val userDb = userRepository.getUserDb()
            val receivedEvents =
                chatEvents.filter { it.type == ChatEventType.message && !it.isAuthorAnonymous && it.author?.id != userDb.id }
            receivedEvents.forEach { eventRepository.updateEventStatus(it, ChatEventStatus.RECEIVED) }
        } catch (e: ChatApiThrowable) {
            throw e
        } catch (e: Throwable) {
            errorHandler.handleError(e)
        }
    }
}
