/*
 * Resends chat events queued before a chat existed, attaching the now-known user as their author.
 * Callers pass either a user id or an already loaded user. Events are fetched by status,
 * reassigned in the database, mapped to the API form and sent one at a time.
 */
package app.chat2

import app.chat.ChatEventRepository
import app.chat.ChatMappers
import app.chat.UserStore
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.local.db.UserDB
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import logging.LoggerHolder

/**
 * Resends locally-queued chat events (WAITING_CHAT_CREATION) with the given user as author.
 */
internal class PendingChatEventSyncer(
    private val eventRepository: ChatEventRepository,
    private val userRepository: UserStore,
    private val apiMapper: ChatMappers,
) {
    suspend fun syncChatEventsForUser(userId: Long) {
        val user = userRepository.userDao.loadUserById(userId)
        resendPendingChatEvents(user)
    }

    suspend fun resendPendingChatEvents(user: UserDB) {
        val pendingEvents = eventRepository.chatEventDao.loadChatEventsByStatus(
            ChatEventStatus.WAITING_CHAT_CREATION,
        )

        for (eventDB in pendingEvents) {
            // The author is updated in storage before sending, and the in-memory pair uses the
            // same user, so the sent event matches the stored one.
            eventRepository.chatEventDao.updateAuthor(eventDB.id, user.id)
            val eventFull = ChatEventDao.EventFull(eventDB, user)
            val eventApi = ChatMappers.toChatEventApi(eventFull)
            eventRepository.sendMessage(eventApi)
        }

        LoggerHolder.log()
    }
}
