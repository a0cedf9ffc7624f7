package usecases

import app.chat.ChatEventRepository
import app.chat2.TypingEventController

/** An agent's typing shows or hides the chat's one typing bubble. */
class AgentTypingUseCase(private val typing: TypingEventController) {
    suspend fun execute(isTyping: Boolean) = typing.setHelpBotTyping(isTyping)
}

/** A message the server announced is fetched and stored as received. */
class MessageAddedUseCase(private val repository: ChatEventRepository) {
    suspend fun execute(eventId: String) = repository.receiveChatEvent(eventId)
}

/** An updated message is fetched again and replaces the stored one. */
class MessageUpdatedUseCase(val repository: ChatEventRepository)
