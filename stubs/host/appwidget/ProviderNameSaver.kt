/*
 * Stand-in for the update that Glance's GlanceAppWidgetManager runs on its provider-name store when it
 * cleans its receivers (private in every served version, 1.1.1 checked), for appwidget/ProviderNameLoader:
 * the known receivers that are no longer installed leave the list, and their provider entries go.
 */
package appwidget

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

class ProviderNameSaver(private val receivers: Set<String>) : suspend (Preferences) -> Preferences {
    override suspend fun invoke(prefs: Preferences): Preferences {
        val known = prefs[providersKey] ?: return prefs
        val gone = known.filter { it !in receivers }
        if (gone.isEmpty()) return prefs
        return prefs.toMutablePreferences().apply {
            this[providersKey] = known - gone.toSet()
            gone.forEach { remove(stringPreferencesKey("provider:$it")) }
        }.toPreferences()
    }

    private companion object {
        val providersKey = stringSetPreferencesKey("list::Providers")
    }
}
