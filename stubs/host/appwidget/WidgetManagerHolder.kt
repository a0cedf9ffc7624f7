/*
 * Stand-in for Glance's GlanceAppWidgetManager, whose app widget manager and provider-name store
 * are private in every served version (1.1.1 checked): only those two, for appwidget/ProviderNameLoader.
 */
package appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class WidgetManagerHolder(context: Context) {
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    /** The provider-name store, opened on first use. */
    val dataStore: Lazy<DataStore<Preferences>> = lazy { context.appManagerDataStore }
}
