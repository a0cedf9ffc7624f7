package com.melvinia.beacon.internal.presentation.ui.article

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.article.ArticleDetailAdapter
import app.article.ArticleDetailItemClicks
import app.article.ArticleDetailsViewModel
import app.article.ArticleEventHandler
import app.article.ArticleLoadState
import app.article.CloseScreen
import app.article.CloseScreenWithRatingResult
import app.article.ContactSupport
import app.conversation.ArticleViewState
import app.conversation.OpenArticleDetails
import app.conversation.OpenArticleDetailsLink
import app.home.HomeTab
import app.mvi.ViewEvent
import attachments.BeaconActivity
import beacon.ui.binding.ArticleBinding
import com.melvinia.beacon.internal.presentation.common.widget.stack.CardStackRecyclerView
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.ui.R
import events.EventBus
import state.ViewState
import viewmodel.PendingEvent

/**
 * The article viewer: a stack of article cards, the first one the article it was opened with.
 * It closes with its last card; when the customer goes on to search or to ask, its result names
 * the home tab to show (HomeActivity.EXTRA_TAB), or, opened on its own, it opens the home on that tab.
 */
class ArticleActivity : BeaconActivity() {

    companion object {
        /** The id of the article to open. */
        const val EXTRA_ARTICLE_ID = "com.melvinia.beacon.ui.EXTRA_ARTICLE_ID"
    }

    internal val viewModel: ArticleDetailsViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get<ArticleDetailsViewModel>() as T
        }).get(ArticleDetailsViewModel::class.java)
    }

    lateinit var binding: ArticleBinding
        private set

    val adapter = ArticleDetailAdapter(
        ArticleDetailItemClicks(
            ArticleEventHandler(this, 0),
            // app.events.DispatchLambda's kind 1, written out: a link tapped in an article.
            { url: Any?, linkedArticleUrls: Any? -> F().dispatch(OpenArticleDetailsLink(url as String, linkedArticleUrls as Map<*, *>)) },
            ArticleEventHandler(this, 1),
            ArticleEventHandler(this, 2),
            ArticleEventHandler(this, 3),
            ArticleEventHandler(this, 4),
            ArticleEventHandler(this, 5),
        )
    )

    fun F(): ArticleDetailsViewModel = viewModel

    override fun getEventBus(): EventBus = object : EventBus {
        override val state: LiveData<out ViewState> get() = viewModel.stateData
        override val events: LiveData<PendingEvent> get() = viewModel.events
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = inflateBinding()
        setContentView(binding.root)
        binding.articleCardStackView.adapter = adapter
        lifecycle.addObserver(viewModel)
        if (bundle == null) {
            viewModel.dispatch(OpenArticleDetails(intent.getStringExtra(EXTRA_ARTICLE_ID)))
        }
    }

    /** The views of hs_beacon_activity_article (app.actions.BindingFactory's kind 1, written out). */
    private fun inflateBinding(): ArticleBinding {
        val root = layoutInflater.inflate(R.layout.hs_beacon_activity_article, null, false)
        val stack = ViewBindings.findChildViewById<CardStackRecyclerView>(root, R.id.articleCardStackView)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.articleCardStackView))
        return ArticleBinding(root as RelativeLayout, stack)
    }

    override fun onStateChanged(viewState: ViewState) {
        super.onStateChanged(viewState)
        if (viewState is ArticleViewState) {
            adapter.ratingsEnabled = viewState.isDocsOnly
            @Suppress("UNCHECKED_CAST")
            adapter.submitList(viewState.articles as List<ArticleLoadState>)
        }
    }

    override fun onEvent(event: ViewEvent) {
        super.onEvent(event)
        when (event) {
            is CloseScreen -> finish()
            is CloseScreenWithRatingResult -> finishWithTab(event.selectedTab)
            is ContactSupport -> finishWithTab(HomeTab.ASK)
        }
    }

    private fun finishWithTab(tab: HomeTab) {
        setResult(RESULT_OK, Intent().putExtra(HomeActivity.EXTRA_TAB, tab.name))
        // Opened on its own (open with ARTICLE), no home waits for the result: the home opens on the tab.
        if (callingActivity == null) startActivity(Intent(this, HomeActivity::class.java).putExtra(HomeActivity.EXTRA_TAB, tab.name))
        finish()
    }
}
