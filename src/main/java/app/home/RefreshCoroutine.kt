package app.home

import app.state.ViewStageCleared
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.refreshCoroutine(
    forced: Boolean,
    context: String,
    duration: HomeTab,
    amount: Boolean
) {
    // Only a forced refresh clears the view stage before validating on ioContext.
    if (forced) {
        setState(ViewStageCleared)
    }
    withContext(ioContext) { validateAndNavigateCoroutine(context, duration, amount) }
}
