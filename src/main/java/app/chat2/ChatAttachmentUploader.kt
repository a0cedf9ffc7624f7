/*
 * Builds a chat message event that carries one local attachment and stores it with status
 * TO_UPLOAD. uploadAttachment describes the picked document as an attachment.
 * createAttachmentEvent wraps that attachment in a message with the current user as author.
 * sendEvent hands the event to the repository and passes any failure to errorHandler.
 */
package app.chat2

import android.net.Uri
import documentfile.DocumentFile
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentApi
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.ThumbnailUrl
import app.chat.ChatDataSource
import app.chat.ChatEventRepository
import app.chat.ChatUploadSource
import app.chat.UuidGenerator

class ChatAttachmentUploader(
    val idSource: ChatUploadSource,
    val eventRepository: ChatEventRepository,
    val userRepository: ChatDataSource,
    val errorHandler: ChatErrorHandler
) {
    /**
     * Throws NullPointerException if document.name or document.contentType is null, before any event is
     * queued.
     */
    suspend fun uploadAttachment(uri: Uri, document: DocumentFile) {
        // The attachment starts with an empty url and a default ThumbnailUrl, so only localUri
        // points at the content. idSource must be a UuidGenerator, or this cast throws
        // ClassCastException.
        val attachment = ChatAttachmentApi(
            id = (idSource as UuidGenerator).generateUuid(),
            name = document.name!!,
            url = "",
            mime = document.contentType!!,
            size = document.length(),
            localUri = uri,
            thumbnailUrl = ThumbnailUrl()
        )
        val event = createAttachmentEvent(attachment)
        sendEvent(event)
    }

    suspend fun createAttachmentEvent(attachment: ChatAttachmentApi): ChatEventApi =
        ChatEventApi(
            id = (idSource as UuidGenerator).generateUuid(),
            type = ChatEventType.message,
            body = "",
            author = userRepository.getUserApi(),
            attachments = listOf(attachment)
        )

    suspend fun sendEvent(eventApi: ChatEventApi) {
        // Any Throwable from the status update is passed to handleChatMissingOrIgnore and not
        // rethrown, so callers of uploadAttachment never see it here.
        try {
            eventRepository.updateEventStatus(eventApi, ChatEventStatus.TO_UPLOAD)
        } catch (throwable: Throwable) {
            errorHandler.handleChatMissingOrIgnore(throwable)
        }
    }
}
