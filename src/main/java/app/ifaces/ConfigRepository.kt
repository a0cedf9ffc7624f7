package app.ifaces

import app.chat2.AgentAvailabilityChecker
import app.conversation.WithSearch
import app.home.HomeTab
import app.mock.BeaconRemoteApi
import app.model.HomeConfig
import app.storage.BeaconPreferences
import beacon.customer.ArticleRetryAction
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.model.FocusMode
import search.SearchResult
import state.ViewState

/**
 * What the home screen offers and lists, from the kept config, the session's choice of tabs and the
 * server: the suggestions when the answers tab shows, the agents when the ask tab shows, whether
 * chat agents are available, and the pages of a search.
 */
internal class ConfigRepository(
    private val preferences: BeaconPreferences,
    private val api: BeaconRemoteApi,
    private val session: ArticleRetryAction,
    private val availability: AgentAvailabilityChecker,
) {
    /**
     * [homeTab] is the tab to show first (the answers tab when null); [isChatMessageSent] tells that
     * the customer has just written to the team, so they have previous messages.
     */
    suspend fun fetchConfig(signature: String, homeTab: HomeTab?, isChatMessageSent: Boolean): HomeConfig {
        if (signature.isNotEmpty()) {
            preferences.setSignature(signature)
        }
        val config = preferences.configWithOverrides
        val home = session.home
        val tabs = home?.tabs ?: listOfNotNull(
            HomeTab.ANSWER.takeIf { config.docsEnabled },
            HomeTab.ASK.takeIf { config.messagingEnabled },
        )
        val agents = if (HomeTab.ASK in tabs) api.getAgents().also { preferences.setAgents(it) } else emptyList()
        val hasPreviousMessages = preferences.hasPreviousConversations || isChatMessageSent
        val chatAvailable = availability.hasAvailableAgents()
        if (HomeTab.ANSWER !in tabs) {
            return HomeConfig.AskOnly(chatAvailable, signature, hasPreviousMessages, agents)
        }
        @Suppress("UNCHECKED_CAST")
        val suggestions = api.getArticleSuggestions() as List<ArticleUI>
        val tab = homeTab?.takeIf { it in tabs } ?: HomeTab.ANSWER
        return HomeConfig.AskAnswers(chatAvailable, tab, signature, hasPreviousMessages, agents, suggestions, home?.focusMode ?: FocusMode.NEUTRAL, tabs)
    }

    /** Page [page] of the articles that match [query]. */
    suspend fun send(page: Int, query: String): ViewState =
        WithSearch(SearchResult.of(query, page, api.searchArticles(page, query)))
}
