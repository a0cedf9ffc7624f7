/*
 * Turns home-screen view actions into view states: it loads configuration, runs searches, opens
 * articles and links, and refreshes chat-agent availability. handleEvent dispatches each action.
 * Most paths go through fetchConfig, which loads the customer config, checks for a required
 * session reset, stores the repository's HomeConfig and runs a callback on the main context.
 * runWithConfig applies a ConfigUpdate to the cached config, fetching it first when none is held.
 * restartUpdateJob rebuilds the Ask or answer state with fresh agent availability. homeConfig is
 * the shared state that all of these read and replace.
 */
package app.home

import android.net.Uri

import androidx.lifecycle.LifecycleOwner

import action.ViewAction
import kotlinx.coroutines.CoroutineExceptionHandler
import app.chat2.AgentAvailabilityChecker
import app.viewmodel.BaseViewModel
import app.viewmodel.ErrorState
import app.viewmodel.IdleState
import app.conversation.Searching
import state.ViewState
import app.beacon.articles.BeaconCancellationException
import app.beacon.articles.BeaconThrowable
import app.conversation.AnswerState
import app.conversation.ArticlesClosed
import app.conversation.Ask
import app.conversation.ClearSearchResults
import app.conversation.ConversationsLoading
import app.conversation.DoSearch
import app.conversation.GetBeaconWithOverride
import app.conversation.OnSendMessageResult
import app.conversation.OpenArticle
import app.conversation.OpenArticleLink
import app.conversation.OpenToSearch
import app.conversation.SearchAnswerState
import app.conversation.SuggestionsAnswerState
import app.conversation.TabChange
import app.ifaces.ConfigRepository
import beacon.customer.ConfigLoader
import beacon.customer.ErrorResult
import beacon.customer.SuccessResult
import app.model.ClearSearch
import app.model.ConfigUpdate
import app.model.HomeConfig
import app.session.ChatState2
import data.DataSource
import app.browser.LinkOpener
import beacon.conversation.ConversationStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class HomeViewModel(
    internal val repository: ConfigRepository,
    private val conversationStore: ConversationStore,
    private val agentAvailabilityChecker: AgentAvailabilityChecker,
    private val navigator: LinkOpener,
    private val sessionChecker: ChatState2,
    private val configLoader: ConfigLoader
) : BaseViewModel<ViewAction, ViewState>() {

    internal val uiContext: CoroutineContext = Dispatchers.Main
    internal val ioContext: CoroutineContext = Dispatchers.IO

    /**
     * The scope has no dispatcher of its own, so each launch names uiContext or ioContext. Any
     * exception that escapes a launched coroutine is shown as ErrorState.
     */
    private val jobScope = CoroutineScope(CoroutineExceptionHandler { _, e -> setState(ErrorState(e)) })

    /**
     * Holds the latest availability refresh so that restartUpdateJob can cancel it before starting
     * another.
     */
    private var pendingJob: Job? = null

    /**
     * Stays null until fetchConfig succeeds. restartUpdateJob expects it to be AskOnly while the
     * state is Ask, and AskAnswers while the state is an answer state.
     */
    var homeConfig: HomeConfig? = null

    /**
     * Before the first config load there is nothing to refresh, so resuming does nothing.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (homeConfig != null) {
            restartUpdateJob()
        }
    }

    fun restartUpdateJob() {
        // A missing state becomes IdleState, which leads to the early return below.
        val state = currentState
        if (state !is Ask && state !is AnswerState) return

        // Cancelling the previous refresh keeps an older availability result from overwriting a
        // newer one; only the latest launched job can reach setState.
        pendingJob?.cancel(BeaconCancellationException())
        // The config casts inside this job throw if homeConfig has the other subtype or is null.
        // jobScope's handler then turns that into ErrorState.
        pendingJob = jobScope.launch(uiContext) {
            val chatAgentsAvailable = agentAvailabilityChecker.hasAvailableAgents()
            // The job matches on the state captured before launch, not on the state current when
            // the availability call returns. AnswerState subtypes other than the two below produce
            // null, and no state is set.
            val newState: ViewState? = when (state) {
                is Ask -> {
                    homeConfig = (homeConfig as HomeConfig.AskOnly).copy(chatAvailable = chatAgentsAvailable)
                    Ask.withChatAgentsAvailable(state, chatAgentsAvailable)
                }
                is SearchAnswerState -> {
                    homeConfig = (homeConfig as HomeConfig.AskAnswers).copy(chatAvailable = chatAgentsAvailable)
                    // The answer and focus mode are kept, and the tab is read from the
                    // just-updated config. A tab stored by TabChange therefore shows up here.
                    SearchAnswerState(
                        Ask.withChatAgentsAvailable(state.ask, chatAgentsAvailable), state.answer, state.focusMode,
                        (homeConfig as HomeConfig.AskAnswers).currentTab
                    )
                }
                is SuggestionsAnswerState -> {
                    homeConfig = (homeConfig as HomeConfig.AskAnswers).copy(chatAvailable = chatAgentsAvailable)
                    SuggestionsAnswerState(
                        Ask.withChatAgentsAvailable(state.ask, chatAgentsAvailable), state.answer, state.focusMode,
                        (homeConfig as HomeConfig.AskAnswers).currentTab
                    )
                }
                else -> null
            }

            newState?.let {
                withContext(uiContext) {
                    this@HomeViewModel.setState(it)
                }
            }
        }
    }

    override fun handleEvent(
        action: ViewAction,
        currentState: ViewState
    ) {
        when (action) {
            is GetBeaconWithOverride -> {
                val askTabSelectedOverride = action.askTabSelectedOverride
                val signature = action.signature
                // When askTabSelectedOverride is true the ASK tab is requested; otherwise null
                // leaves the tab to the repository. Once the config is stored, ClearSearch is
                // applied to it.
                jobScope.launch(uiContext) {
                    fetchConfig(signature, if (askTabSelectedOverride) HomeTab.ASK else null, callback = { runWithConfig(ClearSearch) })
                }
            }
            is DoSearch -> if (action.page > 1) {
                // The next page of a listed search.
                jobScope.launch(uiContext) { loadPageCoroutine(action.page, action.query) }
            } else {
                // Searching is shown at once, before the config load. It is set again after a
                // successful load because fetchConfig's callback or error handling may have
                // changed the state in between.
                setState(Searching.INSTANCE)
                // With no config loaded yet, the search fetches config using an empty signature.
                val signature = homeConfig?.signature ?: ""
                val text = action.query
                jobScope.launch(ioContext) {
                    val fetched = fetchConfig(signature)
                    // A false result means IdleState or an error state has already been shown, so
                    // the search is skipped.
                    if (fetched) {
                        withContext(uiContext) { setState(Searching.INSTANCE) }
                        // The search runs on the IO context, and its ConfigUpdate is applied to
                        // the freshly stored config on the main context.
                        val update = withContext(ioContext) { conversationStore.search(text) }
                        withContext(uiContext) { runWithConfig(update) }
                    }
                }
            }
            is OpenArticleLink -> {
                val uri = Uri.parse(action.url)
                navigator.launcher.open(navigator.context, uri)
            }
            is OpenArticle -> {
                // Opening an article is a one-off effect, not a state change.
                sendEvent(OpenArticleEffect(action.articleId))
            }
            is ArticlesClosed -> {
                val destinationHomeTab = action.destinationHomeTab
                // The conversation effect needs both a loaded config and a destination; otherwise
                // the screen returns to IdleState.
                if (homeConfig != null && destinationHomeTab != null) {
                    sendEvent(ShowConversationEffect(destinationHomeTab))
                } else {
                    setState(IdleState)
                }
            }
            is OnSendMessageResult -> {
                val messageSent = action.messageSent
                // The availability refresh only matters after a message was actually sent. With no
                // cached config, the refresh runs as the fetch callback once the config is stored.
                val restartIfSent: (HomeConfig) -> Unit = {
                    if (messageSent) restartUpdateJob()
                }
                val config = homeConfig
                if (config != null) {
                    restartIfSent.invoke(config)
                } else {
                    val signature = action.signature
                    jobScope.launch(ioContext) {
                        fetchConfig(signature, isChatMessageSent = true, callback = restartIfSent)
                    }
                }
            }
            is ClearSearchResults -> {
                runWithConfig(ClearSearch)
            }
            is OpenToSearch -> {
                val signature = action.signature
                jobScope.launch(uiContext) {
                    fetchConfig(signature)
                }
            }
            is TabChange -> {
                val destTab = action.homeTab
                val config = homeConfig
                // Only AskAnswers carries a tab. For example, switching from ASK to another tab
                // stores the new tab and rebuilds the state, while selecting the current tab does
                // nothing.
                if (config is HomeConfig.AskAnswers && config.currentTab != destTab) {
                    homeConfig = config.copy(currentTab = destTab)
                    restartUpdateJob()
                }
            }
        }
    }

    /**
     * Returns true only when a config was fetched, stored and passed to the callback. Every other
     * outcome returns false after setting an idle, loading or error state, or after setting
     * nothing.
     */
    suspend fun fetchConfig(
        signature: String,
        homeTab: HomeTab? = null,
        isChatMessageSent: Boolean = false,
        callback: (HomeConfig) -> Unit = {}
    ): Boolean {
        try {
            val result = configLoader.load(DataSource.DEFAULT)
            return when (result) {
                is SuccessResult -> {
                    // A required session reset wins over the successful load. The screen goes
                    // idle, and the repository is not asked for a config.
                    if (sessionChecker.isResetRequired()) {
                        withContext(uiContext) {
                            setState(IdleState)
                        }
                        false
                    } else {
                        val config = repository.fetchConfig(signature, homeTab, isChatMessageSent)
                        homeConfig = config
                        withContext(uiContext) {
                            callback(config)
                        }
                        true
                    }
                }
                is ErrorResult -> throw result.exception
                else -> false
            }
        } catch (throwable: Throwable) {
            // ErrorResult exceptions are rethrown above so they land here as well. A
            // BeaconThrowable shows the loading state, a BeaconCancellationException is silent,
            // and anything else becomes ErrorState.
            if (throwable is BeaconThrowable) {
                this@HomeViewModel.setState(ConversationsLoading.INSTANCE)
            } else if (throwable !is BeaconCancellationException) {
                this@HomeViewModel.setState(ErrorState(throwable))
            }
            return false
        }
    }

    /**
     * If a config is cached, the update is applied to it at once. Otherwise a config is fetched
     * first, and the update is applied inside the fetch callback. For example, ClearSearch with no
     * config fetches with an empty signature, then sets ClearSearch.applyTo on the fetched config.
     */
    fun runWithConfig(action: ConfigUpdate) {
        val signature = homeConfig?.signature ?: ""
        val callback: (HomeConfig) -> Unit = { config ->
            setState(action.applyTo(config))
        }

        val config = homeConfig
        if (config != null) {
            callback.invoke(config)
        } else {
            jobScope.launch(ioContext) {
                fetchConfig(signature, isChatMessageSent = false, callback = callback)
            }
        }
    }

}
