package model

/** What a conversation screen shows; the Conversation state carries one. */
interface ConversationModel
