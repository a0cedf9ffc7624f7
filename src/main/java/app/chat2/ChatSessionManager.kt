package app.chat2

import app.chat.ChatDataSource
import app.chat.ChatEventRepository
import app.chat.ChatMappers
import config.BeaconConfig
import app.data.EventsProvider
import app.data.FetchPolicy
import app.state.ChatIdleEvent
import app.state.ChatResetEvent
import chatstate.ChatStateManager
import app.state.ChatState as ChatStatus
import chatstate.FinishedReason
import com.melvinia.beacon.internal.data.local.db.ChatEnvelopeDB
import com.melvinia.beacon.internal.data.local.db.UserDB
import com.melvinia.beacon.internal.data.realtime.ChatEventSynchronizerService
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler

/**
 * Moves the chat between the initial, started and finished states, and keeps the stored status and
 * event bus in step.
 */
internal class ChatSessionManager(
    private val settings: BeaconConfig,
    private val state: ChatStateManager,
    private val envelopes: ChatDataSource,
    private val chatEvents: ChatEventRepository,
    private val eventSynchronizer: ChatEventSynchronizerService,
    private val userMapper: ChatMappers,
    private val agentConnectedHandler: AgentConnectedHandler,
    private val errorHandler: ChatErrorHandler,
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
     * Starts event synchronization and loads the started state for the cached user.
     *
     * If no active user was given, the cached user is passed on to the agent-connected handler.
     * Falls back to all events when no user is cached.
     */
    suspend fun loadUserState(activeUser: UserDB?): ChatState {
        val user = envelopes.getUser()

        // Synchronization starts before the user check, so it also runs when falling back to all
        // events.
        eventSynchronizer.start()

        return if (user == null) {
            loadEvents()
        } else {
            if (activeUser == null) {
                // toUserApi may return null, in which case the agent-connected handler is not notified.
                val userApi = ChatMappers.toUserApi(user, false)
                userApi?.let { agentConnectedHandler.onAgentConnected(it) }
            }

            val allowAttachments = settings.contactFormConfig.allowAttachments
            val authorUi = ChatMappers.toAuthorUi(user)
            StartedState(allowAttachments, authorUi)
        }
    }

    /**
     * Deletes all chat events, resets the stored chat state and finished reason,
     * then loads all events.
     */
    suspend fun resetChat(): ChatState {
        // Events are deleted and preferences rewritten before ChatResetEvent is posted, so
        // listeners see the cleared state.
        chatEvents.chatEventDao.deleteAllRows()

        state.statePreferences.saveChatState(ChatStatus.INITIAL)
        // apply() updates the preferences in memory at once and writes them to disk in the
        // background.
        state.statePreferences.prefs.edit()
            .putString("com.melvinia.beacon.FINISHED_REASON", FinishedReason.NOT_FINISHED.name)
            .apply()

        state.eventBus.post(ChatResetEvent)

        return loadEvents()
    }

    /**
     * Refreshes the current chat state.
     *
     * When not connected, the stored events are loaded. Otherwise the envelope is fetched from remote:
     * a missing or ended envelope moves the chat to IDLE and finishes it, else the user state is loaded.
     */
    suspend fun refreshChatState(): ChatState? {
        // When offline the stored events are shown instead of fetching the envelope; they stay.
        if (!state.isConnected()) {
            return loadEvents()
        }

        val user = envelopes.getUser()
        // A failed fetch becomes null, so a network error also moves the chat to IDLE.
        val envelope = fetchEnvelopeRemote()

        return if (envelope == null || envelope.isEnded) {
            state.statePreferences.saveChatState(ChatStatus.IDLE)
            state.eventBus.post(ChatIdleEvent)

            // A missing envelope and an ended envelope both report STALE_USER_ACTIVITY.
            FinishedState(FinishedReason.STALE_USER_ACTIVITY)
        } else {
            loadUserState(user)
        }
    }

    /**
     * Any failure is passed to errorHandler and reported as no envelope.
     */
    suspend fun fetchEnvelopeRemote(): ChatEnvelopeDB? {
        return try {
            envelopes.getEnvelope(FetchPolicy.REMOTE_ONLY)
        } catch (throwable: Throwable) {
            errorHandler.handleError(throwable)
            null
        }
    }
}
