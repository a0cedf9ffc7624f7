/*
 * Room entities of the chat store: users, events, attachments, unfurled media and a one-row chat
 * envelope. Events point to their author through authorId, and attachments and media point to
 * their event through eventId. No foreign keys are declared, so these links are kept only by the
 * code that writes the rows.
 */
package com.melvinia.beacon.internal.data.local.db

import android.net.Uri
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import java.time.OffsetDateTime

/** A chat's author: the customer (local id Long.MAX_VALUE until the server names them), an agent, or the system (1). */
@Entity(tableName = "users")
data class UserDB(
    @PrimaryKey val id: Long,
    val type: AuthorType?,
    val displayName: String?,
    val initials: String?,
    val photo: String?,
)

/**
 * createdAt orders the chat's events. lastModified stays null until updateLastModified stamps it.
 */
@Entity(tableName = "chat_events")
data class ChatEventDB(
    @PrimaryKey val id: String,
    val body: String?,
    val createdAt: OffsetDateTime,
    val lastModified: OffsetDateTime? = null,
    val status: ChatEventStatus,
    val type: ChatEventType,
    val authorId: Long?,
    val isUpdatingATypingEvent: Boolean = false,
)

@Entity(tableName = "attachments")
data class AttachmentDB(
    @PrimaryKey val id: String,
    val eventId: String,
    val fileName: String?,
    val url: String?,
    val mimeType: String?,
    val size: Long?,
    val localUri: Uri?,
    val thumbnailUrl: String?,
    val status: ChatAttachmentStatus?,
)

/**
 * The composite key lets one event hold several links, each stored once.
 */
@Entity(tableName = "unfurled_media", primaryKeys = ["eventId", "url"])
data class UnfurledMediaDB(
    val eventId: String,
    val url: String,
    val type: String?,
    val title: String?,
    val description: String?,
    val thumbnailUrl: String?,
    val mime: String?,
    val html: String?,
) {
    /**
     * A single key built from both parts; for example, event e1 with url u gives "e1/u".
     */
    fun id(): String = "$eventId/$url"
}

/** The chat as last read from the server; one row. */
@Entity(tableName = "chat_envelope")
data class ChatEnvelopeDB(
    @PrimaryKey val id: String,
    val isEnded: Boolean,
    val agentId: Long?,
    val customerId: Long,
    val pusherPresence: String,
    val pusherPrivate: String,
)

/**
 * The system author has a null id and is told apart only by its type.
 */
object DefaultUsers {
    /** The author of line items and the help bot's messages. */
    val SYSTEM_AUTHOR_API = UserApi(id = null, type = AuthorType.system, displayName = null, initials = null, photo = null)
}
