/*
 * Wipes local chat state in order: it resets the database, clears the chat preferences
 * synchronously through commit, then has the uploader clean up files.
 */
package app.chat2

import com.melvinia.beacon.internal.data.local.db.ChatDatabase
import attachments.AttachmentUploader
import app.chat.ChatStatePreferences

internal class ChatCacheResetter(
    val preferences: ChatStatePreferences,
    val database: ChatDatabase,
    val cleanupHandler: AttachmentUploader
) {

    suspend fun resetLocalCache() {
        database.reset()
        preferences.sharedPreferences.edit().clear().commit()
        cleanupHandler.cleanUpFiles()
    }
}
