/*
 * Stores chat events received from or sent to the chat API in the local database, along with their
 * authors, attachments and unfurled media. Incoming events pass through saveChatEvent, which
 * writes the author, then the event row, then the child rows, and updates the event's
 * last-modified mark. Outgoing events are saved first and then sent by sendMessage. sendMessage
 * either posts a text message or uploads an attachment and replaces the local event with the one
 * the server returns. When a send fails, the event row is marked FAILED before the error
 * propagates.
 */
package app.chat

import logging.LoggerHolder as Logger
import com.melvinia.beacon.internal.data.local.db.AttachmentDB
import com.melvinia.beacon.internal.data.local.db.AttachmentDao
import com.melvinia.beacon.internal.data.local.db.ChatEventDB
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.local.db.UnfurledMediaDB
import com.melvinia.beacon.internal.data.local.db.UnfurledMediaDao
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType

class ChatEventRepository(
    val apiClient: ChatApiClient,
    private val sessionProvider: ChatPreferencesSource,
    val chatEventDao: ChatEventDao,
    private val attachmentDao: AttachmentDao,
    private val unfurledMediaDao: UnfurledMediaDao,
    private val userRepository: UserStore,
    private val chatEventMapper: ChatMappers
) {

    /**
     * The author is saved before the event row, and attachments and unfurled media after it, all
     * linked by the event id. For an isTypingMessage event, only the author and the event row are
     * written.
     */
    suspend fun saveChatEvent(
        chatEventApi: ChatEventApi,
        status: ChatEventStatus
    ) {
        chatEventApi.author?.let { userRepository.saveUser(it) }
        val storedMessage = ChatMappers.toChatEventDB(chatEventApi, status)
        chatEventDao.upsert(storedMessage)
        if (chatEventApi.type != ChatEventType.isTypingMessage) {
            storeAttachments(chatEventApi)
            chatEventApi.unfurledMedia?.let { unfurledMedia ->
                if (unfurledMedia.isNotEmpty()) {
                    Logger.d("saveChatEventStoringUnfurledMedia: ${unfurledMedia.size}")
                    unfurledMedia
                        .map { media ->
                            UnfurledMediaDB(
                                eventId = chatEventApi.id,
                                url = media.url,
                                type = media.type,
                                title = media.title,
                                description = media.description,
                                thumbnailUrl = media.thumbnailUrl,
                                mime = media.mime,
                                html = media.html
                            )
                        }
                        .forEach { unfurledMediaDao.upsert(it) }
                    // This runs once, after all media rows are upserted, and only when the media
                    // list is non-empty.
                    updateLastModified(chatEventApi.id)
                }
            }
        }
    }

    /**
     * The existing typing-event row is updated in place rather than upserted. Its author comes
     * from the explicit parameter, not from the API object. Attachments are stored whatever the
     * event type.
     */
    suspend fun saveTypingEvent(
        chatTypingEvent: ChatEventApi,
        status: ChatEventStatus,
        author: String
    ) {
        val storedMessage = ChatMappers.toChatEventDB(chatTypingEvent, status)
        chatEventDao.updateIsTypingEvent(
            id = storedMessage.id,
            body = storedMessage.body,
            date = storedMessage.createdAt,
            type = storedMessage.type,
            status = storedMessage.status,
            author = author
        )

        storeAttachments(chatTypingEvent)
    }

    /**
     * The event is always saved with the new status first. Only TO_UPLOAD or FAILED then triggers
     * a send, so a FAILED event is retried here.
     */
    suspend fun updateEventStatus(
        chatEventApi: ChatEventApi,
        status: ChatEventStatus
    ) {
        saveChatEvent(chatEventApi, status)

        when (status) {
            ChatEventStatus.TO_UPLOAD, ChatEventStatus.FAILED -> {
                sendMessage(chatEventApi)
            }
            else -> Unit
        }
    }

    /**
     * Attachments are inserted one at a time under the owning event's id. A null or empty list
     * writes nothing and leaves last-modified untouched.
     */
    suspend fun storeAttachments(chatEventApi: ChatEventApi) {
        chatEventApi
            .attachments
            ?.let { attachments ->
                if (attachments.isNotEmpty()) {
                    val eventId = chatEventApi.id

                    val attachmentsDB = attachments.map { attachment ->
                        AttachmentDB(
                            id = attachment.id,
                            eventId = eventId,
                            fileName = attachment.name,
                            url = attachment.url,
                            mimeType = attachment.mime,
                            size = attachment.size,
                            localUri = attachment.localUri,
                            thumbnailUrl = attachment.thumbnailUrl?.large,
                            status = attachment.attachmentStatus
                        )
                    }

                    attachmentsDB.forEach {
                        attachmentDao.insertAttachment(it)
                    }
                    updateLastModified(eventId)
                }
            }
    }

    suspend fun receiveChatEvent(eventId: String) {
        val chatEventApi = apiClient.getChatEvent(eventId)
        saveChatEvent(chatEventApi, ChatEventStatus.RECEIVED)
    }

    suspend fun sendMessage(chatEventApi: ChatEventApi) {
        // Any Throwable, including one from the attachment upload, marks the event FAILED and is
        // rethrown so callers still see the failure.
        try {
            if (!chatEventApi.attachments.isNullOrEmpty()) {
                // Only the first attachment of a chat event is uploaded
                chatEventApi.attachments?.let { attachments ->
                    if (attachments.isNotEmpty()) {
                        uploadAttachment(chatEventApi.id, attachments.first())
                    }
                }
            } else {
                val chatId = sessionProvider.chatId
                apiClient.addMessage(chatId, chatEventApi.id, chatEventApi.body)
                // The status becomes SENT only after addMessage returns. On the attachment path,
                // SENT comes instead from the new event saved in uploadAttachment.
                chatEventDao.updateStatus(chatEventApi.id, ChatEventStatus.SENT)
            }
        } catch (error: Throwable) {
            chatEventDao.updateStatus(chatEventApi.id, ChatEventStatus.FAILED)
            throw error
        }
    }

    /**
     * The server answers with a new chat event, so the local attachment and event rows are deleted
     * by their old ids before the returned event is saved as SENT.
     */
    suspend fun uploadAttachment(eventId: String, attachment: ChatAttachmentApi) {
        val chatId = sessionProvider.chatId

        val chatEvent = apiClient.addAttachment(
            chatId = chatId,
            attachmentApi = attachment
        )

        attachmentDao.delete(attachment.id)
        chatEventDao.deleteEvent(eventId)
        saveChatEvent(chatEvent, ChatEventStatus.SENT)

        // Update new Chat Event with old local Uri
        chatEvent.attachments?.first()?.let {
            // The local Uri of the uploaded attachment is copied onto the first attachment of the
            // returned event, so the file stays reachable from the new row.
            attachmentDao.updateLocalUri(it.id, attachment.localUri)
        }
    }
    suspend fun hasChatEvent(chatEventId: String): Boolean {
        return chatEventDao.countWithId(chatEventId) > 0
    }

    suspend fun updateLastModified(eventId: String) {
        chatEventDao.updateLastModified(eventId)
    }

    suspend fun findSubjectEvent(): ChatEventDB? {
        // Returns the first event stored with SUBJECT status, or null if there is none.
        return chatEventDao.loadChatEventsByStatus(ChatEventStatus.SUBJECT).firstOrNull()
    }

    /**
     * Rebuilds the API object from the stored event and its author, then sends it through
     * sendMessage, so failures are recorded the same way.
     */
    suspend fun sendStoredEvent(eventId: String) {
        chatEventDao
            .getEventWithAuthor(eventId)
            .let { ChatMappers.toChatEventApi(it) }
            .let { sendMessage(it) }
    }
}
