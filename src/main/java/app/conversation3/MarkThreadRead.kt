/*
 * Passes the view model's current conversationId, which openConversation sets, and a thread id to
 * updateConversation; the wrapper class lets it be launched as a coroutine block.
 */
package app.conversation3

suspend fun ConversationViewModel.markThreadRead(threadId: String)
{
    threadActionUseCase.updateConversation(conversationId, threadId)
}

/** markThreadRead as a block to launch. */
class MarkThreadReadCoroutine(
    private val viewModel: ConversationViewModel,
    private val threadId: String,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.markThreadRead(threadId)
    }
}
