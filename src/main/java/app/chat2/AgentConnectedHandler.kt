/*
 * Turns a joined agent's record into stored user data, a timeline line and a state change. The
 * event is posted only after the state is saved, so listeners see STARTED.
 */
package app.chat2

import app.chat.ChatDataSource
import app.chat.ChatStatePreferences
import attachments.StringResolver
import chatstate.AgentConnectedEvent
import app.state.ChatState
import chatstate.ChatStateManager
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.melvinia.beacon.internal.presentation.extensions.formatName
import com.melvinia.beacon.ui.R

/**
 * Saves the connected agent, displays a "connected" line item in the timeline,
 * updates chat state to [ChatState.STARTED], and posts [AgentConnectedEvent].
 */
internal class AgentConnectedHandler(
    private val chatStateManager: ChatStateManager,
    private val chatRepository: ChatDataSource,
    private val resources: StringResolver,
    private val lineItemSender: LineItemSender,
) {
    suspend fun onAgentConnected(agent: UserApi) {
        chatRepository.saveUser(agent)

        // A missing display name falls back to a localized placeholder, so the timeline line
        // always has a name.
        val displayName = agent.displayName
            ?: resources.context.getString(R.string.hs_beacon_chat_agent_name_if_missing)
        val agentName = resources.config.chatConnected.formatName(displayName)

        // The resolved string is run through formatName with the raw display name, just as the
        // config text was in the step above.
        lineItemSender.saveLineItem(
            resources.resolve(
                R.string.hs_beacon_chat_connected,
                agentName,
                "Connected to {{ name }}",
            ).formatName(displayName),
        )

        (chatStateManager.preferences as ChatStatePreferences).saveChatState(ChatState.STARTED)
        chatStateManager.events.post(AgentConnectedEvent(agent))
    }
}
