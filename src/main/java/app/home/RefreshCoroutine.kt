/*
 * Clears the view stage first only when forced, then runs validation and navigation on ioContext.
 */
package app.home

import app.state.ViewStageCleared
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.refreshCoroutine(
    forced: Boolean,
    signature: String,
    homeTab: HomeTab,
    isChatMessageSent: Boolean
) {
    if (forced) {
        setState(ViewStageCleared)
    }
    withContext(ioContext) { validateAndNavigateCoroutine(signature, homeTab, isChatMessageSent) }
}
