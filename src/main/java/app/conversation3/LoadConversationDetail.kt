/*
 * Loads one conversation through conversationUseCase and maps the result to a ViewState: a
 * Conversation holding ConversationDetails on success, or a ConversationException carrying the
 * error on failure.
 */
package app.conversation3

import app.conversation.Conversation
import app.conversation.ConversationException
import app.conversation2.*
import app.model.ConversationDetails
import state.ViewState
import com.melvinia.beacon.internal.domain.model.Page
import com.melvinia.beacon.internal.domain.model.ThreadInfo
import com.melvinia.beacon.internal.presentation.extensions.formatForConversationTitle

suspend fun ConversationViewModel.loadConversationDetail(conversationId: String) : ViewState
{
    return when (val result = conversationUseCase.loadConversation(conversationId))
    {
        is ConversationSuccess ->
        {
            // The title is the subject unless it is null or blank, in which case it is the first
            // thread's creation time formatted as a conversation title; hasMorePages is given the
            // total thread count and the number of threads in this response.
            val details = ConversationDetails(
                result.conversation.subject.takeUnless { it.isNullOrBlank() }
                    ?: result.conversation.firstThread.createdAt.formatForConversationTitle(),
                ThreadInfo(
                    result.conversation.id,
                    result.conversation.firstThread.createdAt.formatForConversationTitle()
                ),
                buildItems(
                    result.conversation.threads.toDisplayItems(),
                    result.conversation.firstThread,
                    result.conversation.threadCount
                ),
                result.fromCache,
                Page.Utils.hasMorePages(result.conversation.threadCount, result.conversation.threads.size),
                result.conversation.linkedArticleIds
            )
            Conversation(details)
        }
        is ConversationFailure -> ConversationException(result.error)
    }
}
