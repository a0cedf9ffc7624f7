package app.conversation3

import app.state.LoadingMoreState
import kotlinx.coroutines.withContext

suspend fun ConversationViewModel.loadConversationPage(
    conversationId: String,
    offset: Int
)
{
    // The loading-more state stays until the page result replaces it.
    setState(LoadingMoreState)
    withContext(ioContext) {
        loadThreads(conversationId, offset)
    }.let { result ->
        setState(result)
    }
}
