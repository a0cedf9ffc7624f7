package app.state

/** The chat's stored state, kept by name under CHAT_STATE in the chat preferences. */
enum class ChatState { IDLE, INITIAL, CREATED, AWAITING_AGENT, STARTED, MISSING_EMAIL }
