/*
 * Gives every Context one preferences DataStore named "appManger", created and cached by the
 * delegate.
 */
package appwidget

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.appManagerDataStore: DataStore<Preferences> by preferencesDataStore(name = "appManger")
