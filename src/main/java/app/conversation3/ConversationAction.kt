package app.conversation3

suspend fun ConversationViewModel.conversationAction(body: String)
{
    // Uses the id stored by openConversation, not one passed in.
    threadActionUseCase.updateConversation(conversationId, body)
}

/** conversationAction as a block to launch. */
class ConversationActionCoroutine(
    private val viewModel: ConversationViewModel,
    private val threadId: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.conversationAction(threadId)
    }
}
