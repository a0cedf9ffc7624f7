package usecase

import app.chat2.ChatEventSyncer
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient

/** Asks the server how many events the chat has; when the count moved, syncs the events. */
class MessageCountCheckerUseCase(
    private val apiClient: ChatApiClient,
    private val syncer: ChatEventSyncer,
) {
    private var lastCount = -1L

    suspend fun start() {
        val count = apiClient.getMessageEventCount()
        if (count != lastCount) {
            syncer.syncChatEvents()
            lastCount = count
        }
    }
}
