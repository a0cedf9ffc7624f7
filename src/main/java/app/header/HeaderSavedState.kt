package app.header

import agents.AgentsData
import app.chat3.AuthorUi

/** What the chat header shows; the presenter restores by it. */
enum class HeaderType { INITIAL, NO_AGENTS, AGENTS, ASSIGNED_AGENT, ENDED }

/** The chat header's texts and people: the agents online, or the agent who took the chat. */
data class HeaderSavedState(
    val chatState: HeaderType,
    val title: String,
    val subtitle: String,
    val agents: AgentsData?,
    val assignedAgent: AuthorUi?,
)
