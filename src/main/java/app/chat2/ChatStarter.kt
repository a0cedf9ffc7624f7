package app.chat2

import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatEnvelopeApi
import com.melvinia.beacon.internal.domain.model.TimelineEvent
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

    suspend fun startChat(attachments: List<TimelineEvent>, conversationId: String?): ChatEnvelopeApi {
        // With no subject event the chat starts with an empty message.
        val subjectEvent = chatRepository.findSubjectEvent()
        return apiClient.startChat(
            chatId = (userProvider as UuidGenerator).generateUuid(),
            firstMessage = subjectEvent?.body ?: "",
            events = attachments,
            deviceId = conversationId ?: "",
            sessionAttributes = (settingsProvider as BeaconPreferences).sessionAttributes as Map<String, String>
        )
    }
}
