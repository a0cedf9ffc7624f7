package app.chat2

import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import config.BeaconConfig
import com.melvinia.beacon.internal.data.extensions.isValidEmail

/**
 * Stores a message that is a valid email address as the user's email and sends it with
 * [ChatEventStatus.LOCAL_ONLY] status.
 */
internal class LocalChatMessageSaver(
    private val settings: BeaconConfig,
    private val messageSender: ChatMessageSender,
) {
    suspend fun saveLocalMessage(message: String): Flag {
        // When the check passes, the message becomes the stored email, is kept local only, and
        // DISABLED is returned. Otherwise nothing is stored and ENABLED is returned.
        return if (message.isValidEmail()) {
            (settings as BeaconPreferences).setEmail(message)
            messageSender.sendMessage(
                message = message,
                status = ChatEventStatus.LOCAL_ONLY,
            )
            Flag.DISABLED
        } else {
            Flag.ENABLED
        }
    }
}
