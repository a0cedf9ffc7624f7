package beacon.customer

import app.mock.BeaconRemoteApi
import app.storage.BeaconPreferences
import data.DataSource

/**
 * Loads the beacon's config. DEFAULT fetches it from the server and keeps it; CACHE answers with the
 * kept one when it is valid and of the current beacon. Either way the result carries the config with
 * the app's overrides.
 */
class ConfigLoader(
    private val preferences: BeaconPreferences,
    private val client: BeaconRemoteApi,
) {
    suspend fun load(source: DataSource?): ChatItemHolder {
        val kept = preferences.getConfig()
        if (source == DataSource.CACHE && kept.isValid() && kept.id == preferences.beaconId) {
            return SuccessResult(preferences.configWithOverrides)
        }
        return try {
            preferences.setConfig(client.getBeacon())
            SuccessResult(preferences.configWithOverrides)
        } catch (e: Exception) {
            ErrorResult(e)
        }
    }
}
