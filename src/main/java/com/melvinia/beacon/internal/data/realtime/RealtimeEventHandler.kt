/*
 * Turns realtime events, each given as an event name and a raw data string, into chat updates.
 * `handle` parses the event with `parser` and sends each known event type to a private handler;
 * any other result is logged as a warning. Message, end-chat and agent-left handlers act only when
 * the event's chat id equals the stored `chatId`. Inactivity, agent-joined and typing events are
 * handled without that check. Each handler does its work in a coroutine launched on
 * `backgroundScope`, so `handle` returns before that work finishes.
 */
package com.melvinia.beacon.internal.data.realtime

import android.content.SharedPreferences
import app.chat.ChatDataSource
import app.chat.ChatPreferencesSource
import app.chat.ChatStatePreferences
import app.chat2.AgentConnectedHandler
import chatstate.ChatStateManager
import app.state.ChatState
import chatstate.ChatStateSignal
import chatstate.FinishedReason
import chatstate.HelpBot
import logging.Logger2 as Logger
import usecases.AgentTypingUseCase
import usecases.MessageAddedUseCase
import usecases.MessageUpdatedUseCase
import com.melvinia.beacon.internal.data.extensions.getStringOrEmpty
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.melvinia.beacon.internal.presentation.extensions.formatName
import com.melvinia.beacon.ui.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class RealtimeEventHandler(
    private val chatRepository: ChatDataSource,
    private val parser: RealtimeEventParser,
    private val chatState: ChatStateManager,
    private val helpBot: HelpBot,
    private val agentTypingUseCase: AgentTypingUseCase,
    private val messageAddedUseCase: MessageAddedUseCase,
    private val messageUpdatedUseCase: MessageUpdatedUseCase,
    private val chatDatastore: ChatPreferencesSource,
    internal val agentConnectedHandler: AgentConnectedHandler,
    ioContext: CoroutineContext = Dispatchers.IO,
) {
    /**
     * Parent of every coroutine this class launches; nothing here cancels it.
     */
    private val job: Job = Job()

    /**
     * Called for exceptions that escape a launched coroutine; it logs only the message, or an
     * empty string when there is none.
     */
    private val logExceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Logger.logError(exception.message.orEmpty())
    }

    /**
     * The dispatcher comes from the constructor and is IO by default, so with that default the
     * launched handlers may run concurrently.
     */
    private val backgroundScope: CoroutineScope = CoroutineScope(ioContext + job + logExceptionHandler)

    private fun handleAgentLeftChat(chatId: String) {
        // Events for any chat other than the stored one are dropped.
        if ((chatDatastore as ChatStatePreferences).chatId == chatId) {
            backgroundScope.launch {
                // `getUser` may return null, so the name used below falls back to an empty string.
                val user = chatRepository.getUser()

                Logger.logDebug(user.toString())

                val userName = user?.displayName.orEmpty()

                val stringResolver = helpBot.strings
                // The configured disconnect message gets the agent's name filled in before
                // `resolve` picks between the string resource, this custom text and the built-in
                // fallback.
                val customMessage = stringResolver.config.chatbotAgentDisconnectedMessage.formatName(userName)
                // `formatName` runs again on the resolved text so the name placeholder is filled
                // whichever source `resolve` returned.
                helpBot.send(
                    stringResolver.resolve(
                        R.string.hs_beacon_chat_bot_agent_disconnected_message,
                        customMessage,
                        "{{ name }} has disconnected from the chat. It’s possible they lost their internet connection, so I’m looking for someone else to take over. Sorry for the delay!",
                    ).formatName(userName)
                )

                (chatState.preferences as ChatStatePreferences).saveChatState(ChatState.AWAITING_AGENT)
                // The state is saved as `AWAITING_AGENT` before the signal is posted, so listeners
                // that react to the signal read the new state.
                chatState.signals.post(ChatStateSignal)
            }
        }
    }

    private fun handleChatEnded(realtimeEventData: RealtimeEventData.EndChat) {
        if ((chatDatastore as ChatStatePreferences).chatId == realtimeEventData.chatId) {
            backgroundScope.launch {
                // The state is read straight from the shared preferences, and "IDLE" is used when
                // no state is stored.
                val prefs: SharedPreferences = (chatState.preferences as ChatStatePreferences).prefs
                // One enum names every stored state, so valueOf reads any of them.
                val currentState = ChatState.valueOf(prefs.getStringOrEmpty("com.melvinia.beacon.CHAT_STATE", "IDLE"))

                // A chat that was never started ends as stale and unassigned
                val reason = if (currentState == ChatState.STARTED) {
                    realtimeEventData.reason
                } else {
                    FinishedReason.STALE_UNASSIGNED
                }

                // For example, a stored `STARTED` passes on the event's own reason, while a stored
                // `AWAITING_AGENT` finishes with `STALE_UNASSIGNED`.
                chatState.finished(reason)
            }
        }
    }

    private fun handleMessageUpdated(eventId: String, chatId: String) {
        if ((chatDatastore as ChatStatePreferences).chatId == chatId) {
            backgroundScope.launch {
                // The updated event is fetched by its id through the use case's repository; the
                // chat id served only as the filter above.
                messageUpdatedUseCase.repository.receiveChatEvent(eventId)
            }
        }
    }

    private fun handleMessageAdded(eventId: String, chatId: String) {
        if ((chatDatastore as ChatStatePreferences).chatId == chatId) {
            backgroundScope.launch {
                // Only the event id reaches the use case; the chat id served only as the filter
                // above.
                messageAddedUseCase.execute(eventId)
            }
        }
    }

    /**
     * This handler has no chatId check.
     */
    private fun handleAgentAdded(agent: UserApi) {
        backgroundScope.launch {
            Logger.logInfo(agent.toString())
            // The agent is logged before the connected handler receives it.
            agentConnectedHandler.onAgentConnected(agent)
        }
    }

    private fun handleAgentTyping(isNote: Boolean) {
        // Typing in a note (`isNote` true) leaves the customer's typing indicator unchanged.
        if (!isNote) {
            backgroundScope.launch {
                agentTypingUseCase.execute(true)
            }
        }

    }

    private fun handleAgentTypingStopped(isNote: Boolean) {
        if (!isNote) {
            backgroundScope.launch {
                // `false` clears the indicator that `handleAgentTyping` set with `true`.
                agentTypingUseCase.execute(false)
            }
        }
    }

    private fun handleInactivityCustomer() {
        // The inactivity prompt is sent for every such event, with no chat id check, and resolved
        // the same way as the disconnect message.
        backgroundScope.launch {
            val stringResolver = helpBot.strings
            val chatbotInactivityPrompt = stringResolver.config.chatbotInactivityPrompt
            helpBot.send(
                stringResolver.resolve(
                    R.string.hs_beacon_chat_bot_inactivity_prompt,
                    chatbotInactivityPrompt,
                    "Since the chat has gone idle, I'll end this chat in a few minutes.",
                )
            )
        }
    }

    fun handle(eventName: String, data: String) {
        // The parser's result picks the branch, and any result not listed here ends in the warning
        // log below.
        when (val realtimeEventData = parser.parse(eventName, data)) {
            is RealtimeEventData.AddMessage -> handleMessageAdded(realtimeEventData.eventId, realtimeEventData.chatId)
            is RealtimeEventData.UpdateMessage -> {
                handleMessageUpdated(realtimeEventData.eventId, realtimeEventData.chatId)
            }
            is RealtimeEventData.InactivityCustomer -> handleInactivityCustomer()
            is RealtimeEventData.AgentJoined -> handleAgentAdded(realtimeEventData.agent)
            is RealtimeEventData.EndChat -> handleChatEnded(realtimeEventData)
            is RealtimeEventData.AgentLeft -> handleAgentLeftChat(realtimeEventData.chatId)
            is RealtimeEventData.AgentTyping -> handleAgentTyping(realtimeEventData.isNote)
            is RealtimeEventData.AgentTypingStopped -> handleAgentTypingStopped(realtimeEventData.isNote)
            else -> {
                Logger.logWarning(realtimeEventData.toString())
            }
        }
    }
}
