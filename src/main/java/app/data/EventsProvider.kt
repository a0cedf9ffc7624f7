package app.data

import app.mock.BeaconRemoteApi
import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.domain.model.BeaconAgent

/**
 * What a chat that has not started shows: the beacon's agents, as the config keeps them or, none kept,
 * as the server gives them (none when it can't be reached, so the chat still opens).
 */
class EventsProvider(private val settings: BeaconPreferences, private val api: BeaconRemoteApi) {
    suspend fun getEvents(): List<BeaconAgent> =
        settings.agents.ifEmpty { runCatching { api.getAgents() }.getOrDefault(emptyList()).also { settings.setAgents(it) } }
}
