package appwidget

import android.content.Context

class ProviderNameLoader {

    /**
     * Collects the class names of the installed widget providers that belong to this application's package.
     *
     * 1. It uses [WidgetManagerHolder] to reach the app widget manager.
     * 2. It keeps only the installed providers whose package is the current application package.
     * 3. It extracts the class names of those providers.
     * 4. Finally, it passes the unique set of class names to the holder's data store through [ProviderNameSaver].
     */
    suspend fun load(context: Context) {
        val manager = WidgetManagerHolder(context)
        // installedProviders lists providers of every app, hence the package filter.
        val providers = manager.appWidgetManager.installedProviders
        val classNames = providers
            .filter { it.provider.packageName == context.packageName }
            .map { it.provider.className }
            .toSet()

        // The set is passed even when empty, e.g. when no provider of this package is listed.
        manager.dataStore.value.updateData(ProviderNameSaver(classNames))
    }
}
