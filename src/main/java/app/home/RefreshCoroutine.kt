package app.home

import app.state.ViewStageCleared
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.refreshCoroutine(
    forced: Boolean,
    context: String,
    duration: SdkContext,
    amount: Boolean
) {
    // Only a forced refresh clears the view stage before validating on ioContext.
    if (forced) {
        setState(ViewStageCleared)
    }
    withContext(ioContext) { validateAndNavigateCoroutine(context, duration, amount) }
}
