/*
 * Builds the conversations UI hook chosen by kind: kind 0 returns a ConversationsList whose row
 * callback casts the tapped preview to ConversationPreviewApi and opens it, and any other kind
 * calls the activity's J.
 */
package app.flow

import app.conversations.list.ConversationsList
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity

class ConversationsLauncher(
    private val activity: ConversationsActivity,
    private val kind: Int
) : () -> Any {
    // kind picks which of the merged callbacks runs
    override fun invoke(): Any {
        // The return type is Any because one branch yields a list and the other yields Unit.
        return when (kind) {
            0 -> {
                // A tapped row opens its conversation.
                ConversationsList({ preview -> activity.openConversation(preview as ConversationPreviewApi) }, activity.D())
            }
            else -> {
                activity.J()
                Unit
            }
        }
    }
}
