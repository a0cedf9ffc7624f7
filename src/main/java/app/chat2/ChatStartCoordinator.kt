/*
 * Starts a chat in a fixed sequence. If no agents are available it finishes with that reason;
 * otherwise it identifies the customer, runs startup tasks, and fetches and stores a chat token.
 * The recent timeline and an optional push id go to the server, and the returned envelope yields
 * the user whose queued events are resent. Chat state moves to CREATED and then AWAITING_AGENT,
 * each followed by its event.
 */
package app.chat2

import app.chat.ChatDataSource
import app.chat.ChatPreferencesSource
import app.chat.ChatStatePreferences
import app.storage.BeaconPreferences
import beacon.customer.CustomerIdentifier
import chat.notification.StartupTasks
import chatstate.AwaitingAgentEvent
import chatstate.ChatCreatedEvent
import app.state.ChatState
import chatstate.ChatStateManager
import chatstate.FinishedReason
import com.melvinia.beacon.internal.domain.model.TimelineEvent
import config.BeaconConfig
import startup.StartupTaskRunner
import timeline.TimelineStore

/**
 * Coordinates the full chat start flow: identify the customer, obtain a chat token,
 * start the chat on the server, save state, and notify listeners.
 */
internal class ChatStartCoordinator(
    private val settings: BeaconConfig,
    private val chatPrefs: ChatPreferencesSource,
    private val chatStateManager: ChatStateManager,
    private val chatRepository: ChatDataSource,
    private val pendingEventSyncer: PendingChatEventSyncer,
    private val timelineStore: TimelineStore,
    private val startupTasks: StartupTasks,
    private val customerIdentifier: CustomerIdentifier,
    private val tokenProvider: ChatDependencies,
    private val envelopeSender: ChatStarter,
    private val availabilityChecker: AgentAvailabilityChecker,
) {
    suspend fun startChat() {
        // Check availability
        if (!availabilityChecker.hasAvailableAgents()) {
            // Returning here leaves the token, timeline and chat state untouched.
            chatStateManager.finish(FinishedReason.NO_AGENTS_AVAILABLE)
            return
        }

        customerIdentifier.identifyCustomer()

        val startupTaskRunner = startupTasks as StartupTaskRunner
        if (startupTaskRunner.shouldRun()) {
            startupTaskRunner.runStartup()
        }

        // The marker is added before the trimming below, so it is among the items sent.
        timelineStore.events.add(TimelineEvent.ChatStarted())

        val beaconPreferences = settings as BeaconPreferences
        // The install id is sent as the push token only after push registration was recorded;
        // otherwise null goes to the server.
        val pushToken = if (beaconPreferences.preferences.getBoolean("com.melvinia.beacon.PUSH_TOKEN_REGISTERED", false)) {
            beaconPreferences.installId
        } else null

        val token = tokenProvider.remoteApi.run {
            val customerSettings = tokenProvider.settings as BeaconPreferences
            val email = customerSettings.hasEmail()
            // Customers with an email get a named token, using an empty name when none is stored.
            // Others get an anonymous token.
            if (email) {
                getChatToken(customerSettings.getName() ?: "")
            } else {
                getAnonymousChatToken()
            }
        }
        (chatPrefs as ChatStatePreferences).prefs.edit().putString("com.melvinia.beacon.CHAT_TOKEN", token).apply()

        // Get last 15 timeline items
        val timelineItems = timelineStore.events.run {
            val size = this.size
            // Keeps only the newest 15 items. With 20 events, drop(5) leaves items 6 to 20; with
            // 15 or fewer, all are copied.
            if (size > 15) this.drop(size - 15) else this.toList()
        }

        val envelope = envelopeSender.startChat(timelineItems, pushToken)

        val user = chatRepository.saveEnvelope(envelope)

        beaconPreferences.setHasPreviousConversations(
            beaconPreferences.hasEmail(),
        )

        // The local timeline is cleared only after the start call and the envelope save return, so
        // an exception above leaves it intact.
        timelineStore.events.clear()

        (settings as BeaconPreferences).saveSessionAttributes(emptyMap<String, String>())

        (chatStateManager.preferences as ChatStatePreferences).saveChatState(ChatState.CREATED)
        chatStateManager.events.post(ChatCreatedEvent)

        // Queued events are resent only after CREATED, with the customer id from the saved
        // envelope as their author.
        pendingEventSyncer.syncChatEventsForUser(user.customerId)

        (chatStateManager.preferences as ChatStatePreferences).saveChatState(ChatState.AWAITING_AGENT)
        chatStateManager.events.post(AwaitingAgentEvent)
    }
}
