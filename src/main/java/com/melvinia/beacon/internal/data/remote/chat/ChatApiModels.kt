package com.melvinia.beacon.internal.data.remote.chat

import android.net.Uri
import com.squareup.moshi.Json
import java.time.Instant
import java.time.temporal.ChronoUnit

// The chat API's models.

enum class AuthorType { customer, agent, system }

enum class ChatEventType { message, lineItem, isTypingMessage, attachment, unfurledMedia }

/** Where a chat event stands locally; FAILED is ordinal 5, as the chat list reads it. */
enum class ChatEventStatus { TO_UPLOAD, WAITING_CHAT_CREATION, LOCAL_ONLY, RECEIVED, SENT, FAILED, SUBJECT }

/** Ordinal 1 is an upload in progress. */
enum class ChatAttachmentStatus { Finished, Uploading, Failed }

data class UserApi(
    val id: Long?,
    val type: AuthorType?,
    val displayName: String?,
    val initials: String?,
    val photo: String?,
)

data class ThumbnailUrl(
    val small: String? = null,
    val medium: String? = null,
    val large: String = "",
)

data class ChatAttachmentApi(
    val id: String,
    val name: String,
    val url: String,
    val size: Long,
    val mime: String,
    val thumbnailUrl: ThumbnailUrl? = null,
    @Transient val localUri: Uri? = null,
    val attachmentStatus: ChatAttachmentStatus? = null,
)

data class UnfurledMediaApi(
    val url: String,
    val type: String?,
    val title: String?,
    val description: String?,
    val thumbnailUrl: String?,
    val mime: String?,
    val html: String?,
)

data class ChatEventApi(
    val id: String,
    val type: ChatEventType,
    val body: String,
    val createdAt: String = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString(),
    val author: UserApi?,
    val attachments: List<ChatAttachmentApi>? = null,
    val unfurledMedia: List<UnfurledMediaApi>? = null,
) {
    /** A customer author the server knows by no id. */
    val isAuthorAnonymous: Boolean
        get() = author != null && author.id == null && author.type == AuthorType.customer
}

/** A chat as the server keeps it; the channels are its realtime channels (private and presence). */
data class ChatEnvelopeApi(
    val id: String,
    val createdAt: String,
    val updatedAt: String?,
    val agentId: String?,
    val endedAt: String?,
    val customer: UserApi,
    val channels: List<String>,
)

/** The realtime server's authorization of one channel subscription. */
data class RealtimeChannelApi(
    val auth: String,
    @Json(name = "channel_data") val channelData: String? = null,
)

/** An error the chat API answered with; [status] is the HTTP status, 0 when there was no response. */
data class ErrorApi(val status: Int, val title: String?) {
    fun isValid(): Boolean = status > 0 && !title.isNullOrBlank()
}
