/*
 * Opens a chat through the API with a fresh uuid, using the body of the repository's subject event
 * as the first message.
 */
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
    val idSource: ChatUploadSource,
    val eventRepository: ChatEventRepository,
    val settingsProvider: BeaconPreferences
) {

    suspend fun startChat(timelineEvents: List<TimelineEvent>, pushToken: String?): ChatEnvelopeApi {
        val subjectEvent = eventRepository.findSubjectEvent()
        // A missing subject event or push token becomes an empty string. sessionAttributes is cast
        // to Map<String, String> with its type arguments unchecked, and idSource must be a
        // UuidGenerator.
        return apiClient.startChat(
            chatId = (idSource as UuidGenerator).generateUuid(),
            firstMessage = subjectEvent?.body ?: "",
            events = timelineEvents,
            deviceId = pushToken ?: "",
            sessionAttributes = settingsProvider.sessionAttributes as Map<String, String>
        )
    }
}
