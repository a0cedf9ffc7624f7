/*
 * Hosts the home screen: a two-page pager with the answers page and the ask page, themed from
 * themeStyle, plus a full-screen loading view and a full-screen error view. User actions such as
 * tab swipes, searches, clearing and opening articles are dispatched to HomeViewModel. The view
 * model answers through the event bus with states and one-off effects. onStateChanged routes each
 * state to the answers page or the tabs, and onEvent turns effects into opening the article screen
 * or switching tabs. The first load is dispatched only on a fresh start, and the article screen's
 * result comes back as ArticlesClosed with the tab it names.
 */
package com.melvinia.beacon.internal.presentation.ui.home

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import app.articles.ArticleLoadingState
import app.articles.ArticlePageFailedState
import app.beacon.articles.ArticleListAdapter
import app.conversation.ArticlesClosed
import app.conversation.Ask
import app.conversation.ClearSearchResults
import app.conversation.ConversationsLoading
import app.conversation.DoSearch
import app.conversation.GetBeaconWithOverride
import app.conversation.OpenArticle
import app.conversation.OpenArticleLink
import app.conversation.SearchAnswerState
import app.conversation.Searching
import app.conversation.SuggestionsAnswerState
import app.conversation.TabChange
import app.conversation.WithSearch
import app.home.HomeNavigationAction
import app.home.HomeTab
import app.home.HomeViewModel
import app.home.OpenArticleEffect
import app.home.ShowConversationEffect
import app.model.HomeConfig
import app.mvi.ViewEvent
import app.viewmodel.ErrorState
import attachments.BeaconActivity
import attachments.ThemeColors
import beacon.ui.binding.HomeBinding
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.google.android.material.tabs.TabLayout
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView
import com.melvinia.beacon.internal.presentation.common.widget.StaticViewPager
import com.melvinia.beacon.ui.R
import events.EventBus
import extensions.hide
import extensions.show
import extensions.visible
import state.ViewState
import viewmodel.PendingEvent

/** The help-desk home screen: the docs answers and asking the team. */
class HomeActivity : BeaconActivity() {

    companion object {
        /** The tab it opens on (app.home.HomeTab's name). */
        const val EXTRA_TAB = "com.melvinia.beacon.ui.EXTRA_TAB"

        /** What the app asked to open (unnamed.MessagingOption's name) and its value, e.g. an article id. */
        const val EXTRA_OPTION = "com.melvinia.beacon.ui.EXTRA_OPTION"
        const val EXTRA_VALUE = "com.melvinia.beacon.ui.EXTRA_VALUE"

        /** The article screen's request; its result names the tab to show next (EXTRA_TAB). */
        const val REQUEST_ARTICLE = 1001
    }

    /**
     * Koin builds the view model through this factory. ViewModelProvider keeps one instance across
     * configuration changes, so the factory runs only when none is stored.
     */
    internal val viewModel: HomeViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get<HomeViewModel>() as T
        }).get(HomeViewModel::class.java)
    }

    private lateinit var binding: HomeBinding
    /**
     * Clicks on a listed article go to openSuggestion.
     */
    private val adapter by lazy { ArticleListAdapter(HomeNavigationAction(this, 3), ::openSuggestion) }

    internal fun F(): HomeViewModel = viewModel

    fun R(): HomeBinding = binding

    /**
     * Hands the base activity the view model's state and event streams.
     */
    override fun getEventBus(): EventBus = object : EventBus {
        override val state: LiveData<out ViewState> get() = viewModel.stateData
        override val events: LiveData<PendingEvent> get() = viewModel.events
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = inflateBinding()
        setContentView(binding.root)
        applyTheme()
        // Each cast to ThemeColors throws if the theme is of another kind. The app bar takes the
        // theme colour, and its title, exit button and tabs take the text colour.
        binding.homeAppBarContainer.setBackgroundColor((themeStyle as ThemeColors).color)
        binding.homeNoTabsTitle.setTextColor((themeStyle as ThemeColors).textColor)
        binding.homeAppBarExitButton.setColorFilter((themeStyle as ThemeColors).textColor)
        binding.homeTabs.setTabTextColors((themeStyle as ThemeColors).textColor, (themeStyle as ThemeColors).textColor)
        binding.homeTabs.setSelectedTabIndicatorColor((themeStyle as ThemeColors).textColor)
        // The page order set here must match HomeTab's declaration order, because pager positions
        // and tab ordinals are converted into each other in both directions.
        binding.homeViewPager.setPages(listOf(getString(R.string.hs_beacon_tab_answers), getString(R.string.hs_beacon_tab_ask)))
        binding.homeTabs.setupWithViewPager(binding.homeViewPager)
        binding.homeViewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The position indexes HomeTab.values(), so a page without a matching tab would
                // throw.
                viewModel.dispatch(TabChange(HomeTab.values()[position]))
            }
        })
        // Searches go straight to the view model; clearing the field dispatches
        // ClearSearchResults.
        binding.homeAnswersView.setup(adapter, ::doSearch) { viewModel.dispatch(ClearSearchResults.INSTANCE) }
        binding.homeAskChooserView.setup(this)
        binding.homeAppBarExitButton.setOnClickListener {
            // Closes the whole help desk: each screen beneath passes 2001 on.
            setResult(2001)
            finish()
        }
        lifecycle.addObserver(viewModel)
        // A recreated activity skips the initial load and relies on the retained view model's
        // state.
        if (bundle == null) {
            J()
        }
    }

    /** The views of hs_beacon_activity_home (app.actions.BindingFactory's home kind, written out). */
    private fun inflateBinding(): HomeBinding {
        val root = layoutInflater.inflate(R.layout.hs_beacon_activity_home, null, false)
        // This lookup only checks that the ask page exists; its result is not kept.
        ViewBindings.findChildViewById<ScrollView>(root, R.id.askPage)!!
        return HomeBinding(
            root as LinearLayout,
            ViewBindings.findChildViewById<AnswersView>(root, R.id.homeAnswersView)!!,
            ViewBindings.findChildViewById<FrameLayout>(root, R.id.homeAppBarContainer)!!,
            ViewBindings.findChildViewById<ImageView>(root, R.id.homeAppBarExitButton)!!,
            ViewBindings.findChildViewById<AskChooserView>(root, R.id.homeAskChooserView)!!,
            ViewBindings.findChildViewById<ErrorView>(root, R.id.homeErrorView)!!,
            ViewBindings.findChildViewById<BeaconLoadingView>(root, R.id.homeLoading)!!,
            ViewBindings.findChildViewById<TextView>(root, R.id.homeNoTabsTitle)!!,
            ViewBindings.findChildViewById<TabLayout>(root, R.id.homeTabs)!!,
            ViewBindings.findChildViewById<StaticViewPager>(root, R.id.homeViewPager)!!,
        )
    }

    /** Loads the home: the config, the suggestions, the agents; on the tab the app opened it on. */
    fun J() {
        // Only an EXTRA_TAB equal to the ASK tab's name gives true; a missing or different value
        // gives false.
        val askFirst = intent.getStringExtra(EXTRA_TAB) == HomeTab.ASK.name
        // Shown until the first state comes.
        binding.homeLoading.show()
        viewModel.dispatch(GetBeaconWithOverride("", askFirst))
    }

    fun doSearch(query: String, page: Int) {
        viewModel.dispatch(DoSearch(query, page))
    }

    fun openSuggestion(articleUI: ArticleUI) {
        // An article that is neither a link nor a doc is ignored.
        if (articleUI is ArticleLinkUI) {
            viewModel.dispatch(OpenArticleLink(articleUI.url))
        } else if (articleUI is ArticleDocUI) {
            viewModel.dispatch(OpenArticle(articleUI.id))
        }
    }

    private val canAsk: Boolean
        get() = (viewModel.homeConfig as? HomeConfig.AskAnswers)?.tabs?.contains(HomeTab.ASK) == true

    /**
     * Built once and reused as the no-results page's get-in-touch action.
     */
    private val getInTouch = HomeNavigationAction(this, 3)

    override fun onStateChanged(viewState: ViewState) {
        super.onStateChanged(viewState)
        val answers = binding.homeAnswersView
        // Hidden on every state that is not an error, so a later successful state clears an
        // earlier error.
        if (viewState !is ErrorState) {
            binding.homeErrorView.hide()
        }
        // The full-screen loading view shows only for ConversationsLoading. Every other state
        // hides it, including the loading view J showed.
        binding.homeLoading.visible = viewState is ConversationsLoading
        when (viewState) {
            is Ask -> {
                // A bare Ask state shows only the ask tab, so the strip gives way to the plain
                // title.
                showTabs(listOf(HomeTab.ASK), HomeTab.ASK, viewState)
            }
            is SuggestionsAnswerState -> {
                showAnswers(viewState.ask, viewState.currentTab)
                // Only the ArticleUI entries among the suggestions are listed.
                answers.showSuggestions(viewState.answer.suggestions.filterIsInstance<ArticleUI>())
            }
            is SearchAnswerState -> {
                showAnswers(viewState.ask, viewState.currentTab)
                answers.showSearch(viewState.answer.searchResult, canAsk, getInTouch)
            }
            is Searching -> answers.showSearching()
            is ArticleLoadingState -> answers.showLoadingMore()
            is WithSearch -> answers.addMoreResults(viewState.searchResult, canAsk)
            is ArticlePageFailedState -> answers.onPageFailed()
            is ErrorState -> {
                binding.homeErrorView.setErrorType(
                    ErrorView.ErrorType.BeaconViewStateError(viewState.error, ErrorView.ErrorAction(null, HomeNavigationAction(this, 4)))
                )
                binding.homeErrorView.show()
            }
        }
    }

    private fun showAnswers(ask: Ask, currentTab: HomeTab) {
        // Without an AskAnswers config, only the answers tab is shown.
        val tabs = (viewModel.homeConfig as? HomeConfig.AskAnswers)?.tabs ?: listOf(HomeTab.ANSWER)
        showTabs(tabs, currentTab, ask)
    }

    /** Both tabs show as tabs; a single one shows under a plain title. */
    private fun showTabs(tabs: List<HomeTab>, currentTab: HomeTab, ask: Ask) {
        binding.homeAskChooserView.bind(ask)
        // Exactly one of the tab strip and the plain title is visible: two or more tabs show the
        // strip, and one or none show the title.
        binding.homeTabs.visible = tabs.size > 1
        binding.homeNoTabsTitle.visible = tabs.size <= 1
        binding.homeNoTabsTitle.text = getString(if (currentTab == HomeTab.ASK) R.string.hs_beacon_tab_ask else R.string.hs_beacon_tab_answers)
        binding.homeViewPager.setCurrentItem(currentTab.ordinal, false)
        binding.homeViewPager.show()
    }

    override fun onEvent(event: ViewEvent) {
        super.onEvent(event)
        when (event) {
            is OpenArticleEffect -> startActivityForResult(
                Intent(this, ArticleActivity::class.java).putExtra(ArticleActivity.EXTRA_ARTICLE_ID, event.id),
                REQUEST_ARTICLE
            )
            is ShowConversationEffect -> binding.homeViewPager.setCurrentItem(event.tab.ordinal, true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored while the activity is finishing.
        if (requestCode == REQUEST_ARTICLE && !isFinishing) {
            // A missing extra gives a null tab. A name that is not a HomeTab makes valueOf throw.
            val tab = data?.getStringExtra(EXTRA_TAB)?.let { HomeTab.valueOf(it) }
            viewModel.dispatch(ArticlesClosed(tab))
        }
    }
}
