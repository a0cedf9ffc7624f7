package app.chat2

import app.chat.ChatDataSource
import app.chat.ChatMappers
import config.BeaconConfig
import app.data.EventsProvider
import app.data.FetchPolicy
import chatstate.ChatStateManager
import app.state.ChatState as ChatStatus
import com.melvinia.beacon.internal.data.extensions.getStringOrEmpty

/**
 * Chooses between the initial state, which holds all events, and the started state for a cached
 * user.
 */
class ChatStateLoader(
    private val settings: BeaconConfig,
    private val state: ChatStateManager,
    private val envelopes: ChatDataSource,
    private val userMapper: ChatMappers,
    private val dataSourceProvider: EventsProvider
) {
    /**
     * Loads all chat events for display
     */
    suspend fun loadEvents(): ChatState {
        val chatEvents = dataSourceProvider.getEvents()
        return InitialState(chatEvents)
    }

    /**
     * Loads the started state if the stored chat state is STARTED, a user is cached
     * and the given id is valid; otherwise loads all events.
     */
    suspend fun loadConversationState(agentId: Long?): ChatState {
        val user = envelopes.getUser()
        // valueOf throws if the stored text is not a ChatStatus name. "IDLE" is passed as the
        // default.
        val chatState = ChatStatus.valueOf(
            state.statePreferences.prefs.getStringOrEmpty("com.melvinia.beacon.CHAT_STATE", "IDLE")
        )

        // The id must be greater than 0, so a null id or 0 falls back to loading all events.
        return if (chatState == ChatStatus.STARTED
            && user != null
            && agentId != null
            && agentId > 0L
        ) {
            val allowAttachments = settings.contactFormConfig.allowAttachments
            val authorUi = ChatMappers.toAuthorUi(user)
            StartedState(allowAttachments, authorUi)
        } else {
            loadEvents()
        }
    }

    /**
     * Loads a chat state depending on the current envelope.
     * If envelope doesn't exist, loads all events.
     */
    suspend fun loadChatState(): ChatState {
        // Reads only the cached envelope. No remote fetch happens here.
        val envelope = envelopes.getEnvelope(FetchPolicy.CACHE)
        return if (envelope == null) {
            loadEvents()
        } else {
            // A cached envelope exists; the conversation is only resumed when connected
            // and the chat has not ended.
            if (state.isConnected() && !envelope.isEnded) {
                // The envelope's agentId is the id checked there.
                loadConversationState(envelope.agentId)
            } else {
                loadEvents()
            }
        }
    }
}
