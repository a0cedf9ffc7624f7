package app.home

import kotlinx.coroutines.withContext

suspend fun HomeViewModel.validateAndNavigateCoroutine(
    context: String,
    duration: SdkContext,
    amount: Boolean
) {
    // Navigation runs on uiContext only when fetchOrDefault returns true.
    if (fetchOrDefault(context, duration, amount)) {
        withContext(uiContext) { navigateCoroutine() }
    }
}
