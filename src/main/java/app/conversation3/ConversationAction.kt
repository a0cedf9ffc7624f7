package app.conversation3

suspend fun ConversationViewModel.conversationAction(body: String)
{
    // Uses the id stored by openConversation, not one passed in.
    threadActionUseCase.updateConversation(conversationId, body)
}
