/*
 * Opens a conversation: stores its id on the view model for later calls such as markThreadRead,
 * tracks it, shows LoadingState, then sets the ViewState from loadConversationDetail run on
 * ioContext.
 */
package app.conversation3

import app.state.LoadingState
import kotlinx.coroutines.withContext

suspend fun ConversationViewModel.openConversation(
    conversationId: String
)
{
    this.conversationId = conversationId
    threadActionUseCase.track(conversationId)
    setState(LoadingState)
    withContext(ioContext) {
        loadConversationDetail(conversationId)
    }.let { result -> setState(result) }
}

/** openConversation as a block to launch. */
class OpenConversationCoroutine(
    private val viewModel: ConversationViewModel,
    private val conversationId: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.openConversation(conversationId)
}
