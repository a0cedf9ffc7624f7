package app.home

import app.model.ClearSearch

/**
 * After a config fetch, shows the home screen for it with no search, as GetBeaconWithOverride does.
 */
internal fun HomeViewModel.navigateCoroutine() = runWithConfig(ClearSearch)
