/*
 * Fetches one page of threads and maps it to MoreThreads with its items and hasMore flag, or to
 * ErrorState.
 */
package app.conversation3

import app.conversation.MoreThreads
import app.conversation2.*
import app.viewmodel.ErrorState
import state.ViewState

suspend fun ConversationViewModel.loadThreads(
    conversationId: String,
    page: Int
) : ViewState
{
    return when (val result = threadsUseCase.loadThreads(page, conversationId))
    {
        is ThreadsSuccess ->
        {
            // buildItems gets null and 0 here, where loadConversationDetail passes the first
            // thread and total count.
            MoreThreads(
                buildItems(
                    result.page.items.toDisplayItems(),
                    null,
                    0
                ), result.hasMore
            )
        }

        is ThreadsFailure -> ErrorState(result.error)
    }
}
