/*
 * Reports whether chat can be offered: messaging must be enabled in the overridden config, and the
 * server must list at least one agent.
 */
package app.chat2

import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import config.BeaconConfig

/**
 * Checks whether chat is enabled and agents are available.
 */
internal class AgentAvailabilityChecker(
    private val settings: BeaconConfig,
    private val chatApi: ChatApiClient,
) {
    suspend fun hasAvailableAgents(): Boolean {
        val chatEnabled = (settings as BeaconPreferences).getConfigWithOverrides().messaging.chatEnabled
        // When chat is disabled, the agent request is skipped. Any error thrown by the request
        // counts as no agents.
        return chatEnabled && try {
            chatApi.getAvailableAgents().isNotEmpty()
        } catch (e: Throwable) {
            false
        }
    }
}
