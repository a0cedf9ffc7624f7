package app.home

import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.validateAndNavigateCoroutine(
    signature: String,
    homeTab: HomeTab,
    isChatMessageSent: Boolean
) {
    // Navigation runs on uiContext only when fetchConfig returns true.
    if (fetchConfig(signature, homeTab, isChatMessageSent)) {
        withContext(uiContext) { navigateCoroutine() }
    }
}
