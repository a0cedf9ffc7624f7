/*
 * Loads one further page of threads, setting LoadingMoreState first and then the ViewState from
 * loadThreads, which runs on ioContext; the wrapper class lets it be launched as a coroutine
 * block.
 */
package app.conversation3

import app.state.LoadingMoreState
import kotlinx.coroutines.withContext

suspend fun ConversationViewModel.loadConversationPage(
    conversationId: String,
    page: Int
)
{
    setState(LoadingMoreState)
    withContext(ioContext) {
        loadThreads(conversationId, page)
    }.let { result ->
        setState(result)
    }
}

/** loadConversationPage as a block to launch. */
class LoadConversationPageCoroutine(
    private val viewModel: ConversationViewModel,
    private val conversationId: String,
    private val page: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.loadConversationPage(conversationId, page)
}
