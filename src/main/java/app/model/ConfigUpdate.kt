package app.model

import agents.AgentsData
import app.conversation.Ask
import app.conversation.SearchAnswerState
import app.conversation.SuggestionsAnswerState
import app.conversation.WithSearch
import app.conversation.WithSuggestions
import state.ViewState

/** A change of what the answers tab lists, turned into the home screen's state for a config. */
sealed interface ConfigUpdate {
    fun applyTo(config: HomeConfig): ViewState
}

/** The answers tab lists the suggestions again. */
object ClearSearch : ConfigUpdate {
    override fun applyTo(config: HomeConfig): ViewState = when (config) {
        is HomeConfig.AskOnly -> config.ask()
        is HomeConfig.AskAnswers ->
            SuggestionsAnswerState(config.ask(), WithSuggestions(config.suggestions), config.focusMode, config.currentTab)
    }
}

/** The answers tab lists a search's first page. */
class SearchUpdate(private val search: WithSearch) : ConfigUpdate {
    override fun applyTo(config: HomeConfig): ViewState = when (config) {
        is HomeConfig.AskOnly -> config.ask()
        is HomeConfig.AskAnswers -> SearchAnswerState(config.ask(), search, config.focusMode, config.currentTab)
    }
}

private fun HomeConfig.ask() = Ask(hasPreviousMessages, chatAvailable, AgentsData(agents))
