/*
 * Shows or hides a help bot typing indicator by saving or deleting one chat event under a fixed
 * id, so repeated calls act on that same event.
 */
package app.chat2

import app.chat.ChatEventRepository
import com.melvinia.beacon.internal.data.local.db.DefaultUsers
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

private const val HELP_BOT_IS_TYPING_EVENT_ID = "HELP_BOT_IS_TYPING_EVENT_ID"

class TypingEventController(private val chatEvents: ChatEventRepository) {

    suspend fun setHelpBotTyping(isTyping: Boolean) {
        // A true call when the event already exists does nothing, so the indicator is not saved
        // twice.
        if (isTyping && !chatEvents.hasChatEvent(HELP_BOT_IS_TYPING_EVENT_ID)) {
            val event = ChatEventApi(
                id = HELP_BOT_IS_TYPING_EVENT_ID,
                type = ChatEventType.isTypingMessage,
                body = "",
                author = DefaultUsers.SYSTEM_AUTHOR_API
            )

            chatEvents.saveChatEvent(event, ChatEventStatus.LOCAL_ONLY)
        } else if (!isTyping) {
            // Every false call deletes by the fixed id, whether or not the event was saved.
            chatEvents.chatEventDao.deleteEvent(HELP_BOT_IS_TYPING_EVENT_ID)
        }
    }

}
