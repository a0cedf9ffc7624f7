/*
 * Turns typed text into a message event authored by the current user and stores it with the given
 * status. When no chat id is saved yet, TO_UPLOAD is held back as WAITING_CHAT_CREATION.
 */
package app.chat2

import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import app.chat.ChatDataSource
import app.chat.ChatEventRepository
import app.chat.ChatStatePreferences
import app.chat.ChatUploadSource
import app.chat.UuidGenerator
import logging.LoggerHolder

class ChatMessageSender(
    val idSource: ChatUploadSource,
    val preferencesSource: ChatStatePreferences,
    val eventRepository: ChatEventRepository,
    val userRepository: ChatDataSource,
    val errorHandler: ChatErrorHandler
) {

    suspend fun sendMessage(message: String, status: ChatEventStatus) {
        // Blank or whitespace-only text is only logged, so no id is generated and no event is
        // stored.
        if (message.isBlank()) {
            LoggerHolder.i()
            return
        }
        val eventId = (idSource as UuidGenerator).generateUuid()
        // A chat counts as existing only when the stored chatId is non-empty.
        val chatExists = preferencesSource.chatId.length > 0

        // Without an existing chat the message has to wait until the chat is created
        var chatEventStatus = status
        // Only TO_UPLOAD is changed. For example, TO_UPLOAD with chatId "" becomes
        // WAITING_CHAT_CREATION, TO_UPLOAD with a saved id stays TO_UPLOAD, and other statuses
        // pass through.
        if (status == ChatEventStatus.TO_UPLOAD && !chatExists) {
            chatEventStatus = ChatEventStatus.WAITING_CHAT_CREATION
        }
        val userApi = userRepository.getUserApi()
        val eventApi = ChatEventApi(
            id = eventId,
            type = ChatEventType.message,
            body = message.trim(),
            author = userApi
        )
        try {
            eventRepository.updateEventStatus(eventApi, chatEventStatus)
        } catch (throwable: Throwable) {
            errorHandler.handleChatMissingOrIgnore(throwable)
        }
    }
}
