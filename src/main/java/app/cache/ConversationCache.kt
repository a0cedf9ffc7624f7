/*
 * Keeps the whole draft map as one JSON string under a single preference key, so each load or save
 * reads or writes it entirely.
 */
package app.cache

import android.content.SharedPreferences
import app.storage.MoshiFactory
import java.util.LinkedHashMap

/** The reply drafts, one per conversation id, kept in the SDK's preferences. */
class ConversationCache(private val preferences: SharedPreferences) {

    fun load(): LinkedHashMap<String, String> {
        // With nothing stored, an empty mutable map comes back.
        val json = preferences.getString(KEY, null) ?: return LinkedHashMap()
        @Suppress("UNCHECKED_CAST")
        return LinkedHashMap(codec.fromJson(json) as Map<String, String>)
    }

    fun save(drafts: Map<String, String>) {
        preferences.edit().putString(KEY, codec.toJson(drafts)).apply()
    }

    private companion object {
        const val KEY = "com.melvinia.beacon.REPLY_DRAFTS"
        /**
         * A Map<String, String> adapter, built once and shared by load and save.
         */
        val codec = MoshiFactory.adapterWithTypes(Map::class.java, String::class.java, String::class.java)
    }
}
