/*
 * Declares the live chat's Room database: its five entity tables, one DAO per table, and
 * converters for column types SQLite cannot hold. Times are stored as ISO-8601 UTC text and URIs
 * as strings.
 */
package com.melvinia.beacon.internal.data.local.db

import android.content.Context
import android.net.Uri
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.melvinia.beacon.internal.data.extensions.formatToApi
import com.melvinia.beacon.internal.data.extensions.parseToOffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.OffsetDateTime

/** The live chat's store: events with their authors, attachments and unfurled media, and the chat. */
@Database(
    entities = [ChatEventDB::class, UserDB::class, AttachmentDB::class, UnfurledMediaDB::class, ChatEnvelopeDB::class],
    version = 1,
    exportSchema = false,
)
/**
 * fromTime truncates to milliseconds and writes UTC. A time stored with offset +02:00 therefore
 * reads back as the same instant with offset Z.
 */
@TypeConverters(ChatDatabase.Converters::class)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun chatEventDao(): ChatEventDao
    abstract fun userDao(): UserDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun unfurledMediaDao(): UnfurledMediaDao
    abstract fun chatEnvelopeDao(): ChatEnvelopeDao

    /** Empties every table. */
    suspend fun reset() = withContext(Dispatchers.IO) { clearAllTables() }

    class Converters {
        @TypeConverter
        fun fromTime(value: OffsetDateTime?): String? = value?.formatToApi()

        /**
         * Text that fails to parse comes back as the current UTC time rather than throwing.
         */
        @TypeConverter
        fun toTime(value: String?): OffsetDateTime? = value?.parseToOffsetDateTime()

        @TypeConverter
        fun fromUri(value: Uri?): String? = value?.toString()

        @TypeConverter
        fun toUri(value: String?): Uri? = value?.let(Uri::parse)
    }

    companion object {
        /**
         * Every call builds a new RoomDatabase on the same file name.
         */
        fun create(context: Context): ChatDatabase =
            Room.databaseBuilder(context, ChatDatabase::class.java, "beacon_chat.db").build()
    }
}
