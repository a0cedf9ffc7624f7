package app.chat2

import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import app.chat.ChatDataSource
import app.chat.ChatEventRepository
import app.chat.ChatPreferencesSource
import app.chat.ChatStatePreferences
import app.chat.ChatUploadSource
import app.chat.UuidGenerator
import logging.LoggerHolder

class ChatMessageSender(
    val messageUserSource: ChatUploadSource,
    val preferencesSource: ChatStatePreferences,
    val eventRepository: ChatEventRepository,
    val userRepository: ChatDataSource,
    val errorHandler: ChatErrorHandler
) {

    suspend fun sendMessage(message: String, status: ChatEventStatus) {
        // Whitespace-only messages are logged and dropped without creating an event.
        if (message.isBlank()) {
            LoggerHolder.i()
            return
        }
        val eventId = (messageUserSource as UuidGenerator).generateUuid()
        // A chat counts as existing only once a non-empty chatId is stored.
        val chatEvent = (preferencesSource as ChatPreferencesSource).chatId.length > 0

        // Without an existing chat the message has to wait until the chat is created
        var chatEventStatus = status
        // Statuses other than TO_UPLOAD pass through unchanged.
        if (status == ChatEventStatus.TO_UPLOAD && !chatEvent) {
            chatEventStatus = ChatEventStatus.WAITING_CHAT_CREATION
        }
        val userApi = userRepository.getUserApi()
        // The body is trimmed, e.g. "  hi " is stored as "hi".
        val eventApi = ChatEventApi(
            id = eventId,
            type = ChatEventType.message,
            body = message.trim(),
            author = userApi
        )
        // Storage failures go to the error handler and are never rethrown here.
        try {
            eventRepository.updateEventStatus(eventApi, chatEventStatus)
        } catch (throwable: Throwable) {
            errorHandler.handleChatMissingOrIgnore(throwable)
        }
    }
}
