package app.chat.header

/** What the chat screen tells its header; ChatHeaderPresenter picks the transition for each. */
sealed class ChatControllerEvent

/** Agents are online. */
object ChatReloadEvent : ChatControllerEvent()

data class AssignedAgentClickedEvent(val hasAgents: Boolean) : ChatControllerEvent()

/** An agent took the chat. */
object ChatStateChangeEvent : ChatControllerEvent()

object ChatEndRequestEvent : ChatControllerEvent()

/** The chat ended: the header goes to its ended state. */
object ChatResetEvent : ChatControllerEvent()

/** The header collapses from where it is (e.g. once the visitor writes). */
object ChatRefreshEvent : ChatControllerEvent()

/** A header presenter is ready: the last saved header is handed to it again. */
object ControllerAction
