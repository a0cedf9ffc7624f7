package app.chat2

/** Whether the chat's composer stays on: DISABLED once the email asked for in the chat is given. */
enum class Flag { ENABLED, DISABLED }
