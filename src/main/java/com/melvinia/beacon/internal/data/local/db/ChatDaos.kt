/*
 * Room data-access objects for the chat store. Each DAO declares blocking protected queries whose
 * names end in Now. Each has a public suspend wrapper that runs it on Dispatchers.IO through io,
 * and callers use the wrappers. ChatEventDao also exposes a Flow of events joined with their
 * author, attachments and unfurled media. ChatEnvelopeDao keeps at most one row by deleting before
 * inserting in one transaction.
 */
package com.melvinia.beacon.internal.data.local.db

import android.net.Uri
import androidx.room.Dao
import androidx.room.Embedded
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Relation
import androidx.room.Transaction
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.time.OffsetDateTime

// Room 2.6.1's compiler reads no Kotlin 2.1 metadata (kotlin-stdlib's Continuation), so it is given
// blocking queries; the suspend functions the callers use run them on the IO dispatcher.

private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

/**
 * EventFull joins authorId to users.id and joins attachments and media on eventId. An event with
 * no attachments or media gets empty lists, and one with no matching user gets a null author.
 */
@Dao
abstract class ChatEventDao {

    /** An event with its author, attachments and unfurled media. */
    data class EventFull(
        @Embedded val event: ChatEventDB,
        @Relation(parentColumn = "authorId", entityColumn = "id") val author: UserDB?,
        @Relation(parentColumn = "id", entityColumn = "eventId") val attachments: List<AttachmentDB> = emptyList(),
        @Relation(parentColumn = "id", entityColumn = "eventId") val unfurledMedia: List<UnfurledMediaDB> = emptyList(),
    )

    /**
     * REPLACE means an event stored again under the same id overwrites the existing row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun upsertNow(event: ChatEventDB)

    /**
     * Rewrites every column of the row with this id except lastModified, and sets
     * isUpdatingATypingEvent to 1. If no row has the id, nothing changes.
     */
    @Query(
        "UPDATE chat_events SET body = :body, createdAt = :date, type = :type, status = :status, " +
            "authorId = :author, isUpdatingATypingEvent = 1 WHERE id = :id",
    )
    protected abstract fun updateIsTypingEventNow(id: String, body: String?, date: OffsetDateTime, type: ChatEventType, status: ChatEventStatus, author: String)

    @Query("UPDATE chat_events SET status = :status WHERE id = :id")
    protected abstract fun updateStatusNow(id: String, status: ChatEventStatus)

    @Query("DELETE FROM chat_events WHERE id = :id")
    protected abstract fun deleteEventNow(id: String)

    /**
     * Gives 0 or 1, since id is the primary key.
     */
    @Query("SELECT COUNT(*) FROM chat_events WHERE id = :id")
    protected abstract fun countWithIdNow(id: String): Int

    /**
     * Stamps the current UTC time in SQLite as ISO-8601 text with milliseconds and a Z suffix.
     * This is the same form fromTime writes, so toTime reads it back.
     */
    @Query("UPDATE chat_events SET lastModified = strftime('%Y-%m-%dT%H:%M:%fZ', 'now') WHERE id = :id")
    protected abstract fun updateLastModifiedNow(id: String)

    /**
     * Sorting compares the stored text. ISO UTC strings of one fixed form sort in time order.
     */
    @Query("SELECT * FROM chat_events WHERE status = :status ORDER BY createdAt")
    protected abstract fun loadChatEventsByStatusNow(status: ChatEventStatus): List<ChatEventDB>

    @Transaction
    @Query("SELECT * FROM chat_events WHERE id = :id")
    protected abstract fun getEventWithAuthorNow(id: String): EventFull

    @Query("DELETE FROM chat_events")
    protected abstract fun deleteAllRowsNow()

    @Query("UPDATE chat_events SET authorId = :authorId WHERE id = :id")
    protected abstract fun updateAuthorNow(id: String, authorId: Long)

    /**
     * Room emits the whole ordered list again each time a table this query reads changes. The
     * query runs off the caller's thread without the io wrapper.
     */
    @Transaction
    @Query("SELECT * FROM chat_events ORDER BY createdAt")
    abstract fun observeChatEventsWithAuthor(): Flow<List<EventFull>>

    /**
     * Each wrapper below moves its blocking query onto the IO dispatcher, so it may be called from
     * the main thread.
     */
    suspend fun upsert(event: ChatEventDB) = io { upsertNow(event) }

    suspend fun updateIsTypingEvent(id: String, body: String?, date: OffsetDateTime, type: ChatEventType, status: ChatEventStatus, author: String) =
        io { updateIsTypingEventNow(id, body, date, type, status, author) }

    suspend fun updateStatus(id: String, status: ChatEventStatus) = io { updateStatusNow(id, status) }

    suspend fun deleteEvent(id: String) = io { deleteEventNow(id) }

    suspend fun countWithId(id: String): Int = io { countWithIdNow(id) }

    suspend fun updateLastModified(id: String) = io { updateLastModifiedNow(id) }

    suspend fun loadChatEventsByStatus(status: ChatEventStatus): List<ChatEventDB> = io { loadChatEventsByStatusNow(status) }

    suspend fun getEventWithAuthor(id: String): EventFull = io { getEventWithAuthorNow(id) }

    suspend fun deleteAllRows() = io { deleteAllRowsNow() }

    suspend fun updateAuthor(id: String, authorId: Long) = io { updateAuthorNow(id, authorId) }
}

@Dao
abstract class UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertNow(user: UserDB)

    @Query("SELECT * FROM users WHERE id = :id")
    protected abstract fun findNow(id: Long): UserDB?

    suspend fun insert(user: UserDB) = io { insertNow(user) }

    /**
     * An unknown id throws NoSuchElementException, while find returns null instead.
     */
    suspend fun loadUserById(id: Long): UserDB = io { findNow(id) } ?: throw NoSuchElementException("No user $id")

    suspend fun find(id: Long): UserDB? = io { findNow(id) }
}

@Dao
abstract class AttachmentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertNow(attachment: AttachmentDB)

    @Query("DELETE FROM attachments WHERE id = :id")
    protected abstract fun deleteNow(id: String)

    /**
     * Passing null clears the local file location; the Uri converter stores it as NULL.
     */
    @Query("UPDATE attachments SET localUri = :localUri WHERE id = :id")
    protected abstract fun updateLocalUriNow(id: String, localUri: Uri?)

    suspend fun insertAttachment(attachment: AttachmentDB) = io { insertNow(attachment) }

    suspend fun delete(id: String) = io { deleteNow(id) }

    suspend fun updateLocalUri(id: String, localUri: Uri?) = io { updateLocalUriNow(id, localUri) }
}

@Dao
abstract class UnfurledMediaDao {
    /**
     * The key is eventId plus url, so one link in one event is stored once and later upserts
     * overwrite it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun upsertNow(media: UnfurledMediaDB)

    suspend fun upsert(media: UnfurledMediaDB) = io { upsertNow(media) }
}

/** The chat as last read from the server: one row. */
@Dao
abstract class ChatEnvelopeDao {
    @Query("DELETE FROM chat_envelope")
    protected abstract fun deleteAllNow()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract fun insertNow(envelope: ChatEnvelopeDB)

    /**
     * The delete and insert share one transaction, which keeps the table at a single row.
     */
    @Transaction
    protected open fun replaceNow(envelope: ChatEnvelopeDB) {
        deleteAllNow()
        insertNow(envelope)
    }

    @Query("SELECT * FROM chat_envelope LIMIT 1")
    protected abstract fun getNow(): ChatEnvelopeDB?

    suspend fun replace(envelope: ChatEnvelopeDB) = io { replaceNow(envelope) }

    /**
     * Returns the single row, or null when the table is empty.
     */
    suspend fun get(): ChatEnvelopeDB? = io { getNow() }

    suspend fun deleteAll() = io { deleteAllNow() }
}
