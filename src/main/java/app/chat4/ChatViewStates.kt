package app.chat4

import app.chat3.AuthorUi
import app.chat5.ChatState

/** The state with the named fields replaced; hasChatEndedReason follows chatEndedReason. */
fun ChatViewState.copy(
    status: ChatState = this.status,
    events: List<*> = this.events,
    agents: List<*> = this.agents,
    assignedAgent: AuthorUi? = this.assignedAgent,
    enableAttachments: Boolean = this.enableAttachments,
    isCreatingChat: Boolean = this.isCreatingChat,
    emailRequired: Boolean = this.emailRequired,
    isRatingChat: Boolean = this.isRatingChat,
    chatEndedReason: ChatActionResult? = this.chatEndedReason,
): ChatViewState = ChatViewState(
    status, events, agents, assignedAgent, enableAttachments, isCreatingChat, emailRequired, isRatingChat, chatEndedReason
)
