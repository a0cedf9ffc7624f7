package app.data

import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.domain.model.BeaconAgent

/** What a chat that has not started shows: the beacon's agents, as the config keeps them. */
class EventsProvider(private val settings: BeaconPreferences) {
    fun getEvents(): List<BeaconAgent> = settings.agents
}
