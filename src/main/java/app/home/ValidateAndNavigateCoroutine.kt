package app.home

import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.validateAndNavigateCoroutine(
    context: String,
    duration: HomeTab,
    amount: Boolean
) {
    // Navigation runs on uiContext only when fetchConfig returns true.
    if (fetchConfig(context, duration, amount)) {
        withContext(uiContext) { navigateCoroutine() }
    }
}
