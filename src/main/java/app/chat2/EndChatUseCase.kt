/*
 * Ends the chat locally first, picking the finish reason from the stored state, and then tells the
 * server. A failed server request is logged and does not undo the local end.
 */
package app.chat2

import app.chat.ChatStatePreferences
import app.state.ChatState
import chatstate.ChatStateManager
import chatstate.FinishedReason
import com.melvinia.beacon.internal.data.extensions.getStringOrEmpty
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import kotlinx.coroutines.CancellationException
import logging.LoggerHolder

/**
 * Ends the current chat session: updates state and notifies the server.
 */
internal class EndChatUseCase(
    private val chatStateManager: ChatStateManager,
    private val chatApi: ChatApiClient,
) {
    suspend fun endChat() {
        // With no stored value this reads IDLE. A stored name that is not a ChatState makes
        // valueOf throw before anything is finished.
        val chatState = ChatState.valueOf(
            (chatStateManager.preferences as ChatStatePreferences).prefs
                .getStringOrEmpty("com.melvinia.beacon.CHAT_STATE", "IDLE"),
        )

        chatStateManager.finish(
            when (chatState) {
                // Only a chat with an agent connected counts as a plain user end; any earlier
                // state is reported as ended while unassigned.
                ChatState.STARTED -> FinishedReason.USER_END_CHAT
                else -> FinishedReason.USER_END_CHAT_UNASSIGNED
            },
        )

        try {
            chatApi.endChat()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoggerHolder.error("endChat failed: $e")
        }
    }
}
