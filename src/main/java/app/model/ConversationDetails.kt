package app.model

import com.melvinia.beacon.internal.domain.model.ThreadInfo
import model.ConversationModel

/** One conversation as the thread screen shows it: its title, rows, and whether older threads remain. */
data class ConversationDetails(
    val title: String,
    val threadInfo: ThreadInfo,
    val items: List<*>,
    val hasReplyDraft: Boolean,
    val hasMoreThreads: Boolean,
    val linkedArticleIds: Map<String, String>,
) : ConversationModel
