package app.conversation3

import app.state.LoadingState
import kotlinx.coroutines.withContext

suspend fun ConversationViewModel.openConversation(
    conversationId: String
)
{
    // Stored before loading so later actions target this conversation.
    this.conversationId = conversationId
    openedConversationTracker.track(conversationId)
    setState(LoadingState)
    withContext(ioContext) {
        loadConversationDetail(conversationId)
    }.let { result -> setState(result) }
}
