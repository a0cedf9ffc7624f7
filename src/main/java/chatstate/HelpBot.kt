/*
 * Posts the chat's automated messages: each text becomes a message-type event that is saved
 * straight to the event repository with RECEIVED status.
 */
package chatstate

import app.chat.ChatEventRepository
import app.chat.UuidGenerator
import attachments.StringResolver
import com.melvinia.beacon.internal.data.local.db.DefaultUsers
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

/** The chat's own voice: its messages are stored as received, authored by the system. */
class HelpBot(
    val strings: StringResolver,
    private val events: ChatEventRepository,
    private val ids: UuidGenerator,
) {
    suspend fun send(message: String) {
        // Each call asks the generator for an id, and the author is the shared system UserApi,
        // whose id is null.
        val event = ChatEventApi(id = ids.generateUuid(), type = ChatEventType.message, body = message, author = DefaultUsers.SYSTEM_AUTHOR_API)
        events.saveChatEvent(event, ChatEventStatus.RECEIVED)
    }
}
