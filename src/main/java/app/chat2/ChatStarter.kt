package app.chat2

import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi
import app.chat.ChatEventRepository
import app.chat.ChatUploadSource
import app.chat.UuidGenerator
import app.storage.BeaconPreferences

class ChatStarter(
    val apiClient: ChatApiClient,
    val userProvider: ChatUploadSource,
    val chatRepository: ChatEventRepository,
    val settingsProvider: BeaconPreferences
) {

    suspend fun startChat(attachments: List<ChatAttachmentApi>, conversationId: String): Chat {
        // With no subject event the chat starts with an empty message.
        val subjectEvent = chatRepository.findSubjectEvent()
        return apiClient.startChat(
            chatEventId = (userProvider as UuidGenerator).generateUuid(),
            message = subjectEvent?.body ?: "",
            attachments = attachments,
            conversationId = conversationId,
            sessionAttributes = (settingsProvider as BeaconPreferences).sessionAttributes
        )
    }
}
