package events

import chat.rating.Rating
import chatstate.ChatStateEvent

/** Posted on the chat's bus when the rating panel closes: [result] is the rating sent, null when skipped. */
data class ChatClosedEvent(val result: Rating?) : ChatStateEvent
