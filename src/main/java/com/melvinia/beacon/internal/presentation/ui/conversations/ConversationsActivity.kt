/*
 * Lists previous conversations from StateSink. J asks for page 1, and more pages come as the list
 * scrolls through a ConversationScrollListener: pageDone re-arms it after each page, and
 * StateLoading steps it back one page. Every state first chooses between the email prompt and the
 * list: the prompt for Loading, Searching and Ready, the refresh layout for all others. An email
 * entered in the prompt is dispatched as LoginAction, and openConversation starts
 * ConversationActivity with a preview's id.
 */
package com.melvinia.beacon.internal.presentation.ui.conversations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.conversation.ConversationIndex
import app.conversation.ConversationsLoaded
import app.conversation.Empty
import app.conversation.Loading
import app.conversation.LoginAction
import app.conversation.MoreConversations
import app.conversation.Ready
import app.conversation.Searching
import app.conversation3.ConversationScrollListener
import app.conversations.list.ConversationsList
import app.flow.ConversationsLauncher
import app.flow.StateSink
import app.state.StateError
import app.state.StateLoading
import app.state.ViewStageCleared
import app.state.ViewStageLoaded
import attachments.BeaconActivity
import attachments.StringResolver
import beacon.ui.binding.DataRefreshBinding
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.internal.presentation.common.widget.BeaconDataView
import com.melvinia.beacon.internal.presentation.common.widget.EmailPromptView
import com.melvinia.beacon.internal.presentation.common.widget.refreshlayout.DelegatedSwipeRefreshLayout
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.ui.R
import events.EventBus
import state.ViewState
import viewmodel.PendingEvent

/**
 * The customer's previous conversations, a page at a time as the list scrolls; a visitor without
 * an email is asked for one first. A tapped conversation opens its threads.
 */
class ConversationsActivity : BeaconActivity() {

    /** Named as its callers name it (app.actions.ActionDispatcher: `ConversationsActivity.a0.d(activity)`). */
    companion object a0 {
        /** Opens the previous conversations from [context] (an activity). */
        @JvmStatic
        fun d(context: Context) = context.startActivity(Intent(context, ConversationsActivity::class.java))
    }

    /**
     * Built lazily through a plain factory, so Koin is asked only when the ViewModelStore has
     * none.
     */
    internal val viewModel: StateSink by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get<StateSink>() as T
        }).get(StateSink::class.java)
    }

    lateinit var binding: DataRefreshBinding
        private set

    /**
     * ConversationsLauncher kind 0 builds the list adapter and it is cast; it is first used in
     * onCreate.
     */
    private val adapter by lazy { ConversationsLauncher(this, 0).invoke() as ConversationsList }

    /**
     * Assigned in onCreate. Every paging state below uses it.
     */
    private lateinit var scrollListener: ConversationScrollListener

    /**
     * F gives the view model and D the base activity's stringResolver.
     */
    fun F(): StateSink = viewModel

    fun D(): StringResolver = stringResolver

    override fun getEventBus(): EventBus = object : EventBus {
        override val state: LiveData<out ViewState> get() = viewModel.stateData
        override val events: LiveData<PendingEvent> get() = viewModel.events
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = inflateBinding()
        setContentView(binding.root)
        val list = binding.dataView.recyclerView
        list.adapter = adapter
        // The list must already have a layout manager, or the !! throws.
        scrollListener = ConversationScrollListener(this, list.layoutManager!!)
        list.addOnScrollListener(scrollListener)
        binding.swipeRefresh.scrollableView = list
        // Pull to refresh asks for page 1 again.
        binding.swipeRefresh.setOnRefreshListener { J() }
        binding.emailPrompt.onEmailAdded = ::onEmailAdded
        lifecycle.addObserver(viewModel)
        // Only the first creation loads. A recreated screen dispatches nothing here.
        if (bundle == null) {
            J()
        }
    }

    /** The views of hs_beacon_activity_conversations (app.actions.BindingFactory's kind 4, written out). */
    private fun inflateBinding(): DataRefreshBinding {
        val root = layoutInflater.inflate(R.layout.hs_beacon_activity_conversations, null, false)
        // findViewById returns null for a missing id, so unlike the article binding no error names
        // the view.
        return DataRefreshBinding(
            root as CoordinatorLayout,
            root.findViewById<BeaconDataView>(R.id.conversationsDataView),
            root.findViewById<DelegatedSwipeRefreshLayout>(R.id.conversationsRefreshLayout),
            root.findViewById<EmailPromptView>(R.id.emailPrompt),
        )
    }

    /** Loads the list from its first page. */
    fun J() {
        // Page 1 is always the start, whether on first load, refresh or error retry.
        viewModel.dispatch(ConversationIndex(1))
    }

    fun onEmailAdded(email: String) {
        viewModel.dispatch(LoginAction(email))
    }

    fun openConversation(preview: ConversationPreviewApi) {
        startActivity(Intent(this, ConversationActivity::class.java).putExtra(ConversationActivity.EXTRA_MESSAGE, preview.id))
    }

    override fun onStateChanged(viewState: ViewState) {
        super.onStateChanged(viewState)
        val dataView = binding.dataView
        binding.swipeRefresh.isRefreshing = false
        // Example: Searching shows the prompt, hides the list and reports a blank email below.
        // Exactly one of the two is visible after any state.
        binding.emailPrompt.visibility = if (viewState is Loading || viewState is Searching || viewState is Ready) View.VISIBLE else View.GONE
        binding.swipeRefresh.visibility = if (binding.emailPrompt.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        when (viewState) {
            is ViewStageCleared -> {
                // The rows are cleared before the loading view shows.
                adapter.submitList(null)
                dataView.showLoading()
            }
            is ConversationsLoaded -> {
                adapter.submitList(viewState.convos)
                dataView.showData()
                // The first page is in: the next scroll asks for page 2.
                scrollListener.currentPage = 1
                // Paging is re-armed from this page's flag.
                pageDone(viewState.hasMorePages)
            }
            is ViewStageLoaded -> adapter.setLoadingFooter(true)
            is MoreConversations -> {
                adapter.setLoadingFooter(false)
                adapter.appendItems(viewState.convos)
                pageDone(viewState.hasMorePages)
            }
            is StateLoading -> {
                adapter.setLoadingFooter(false)
                // The page count steps back one, so currentPage 3 becomes 2, and loading ends with
                // active left as it was.
                scrollListener.currentPage -= 1
                scrollListener.loading = false
            }
            is Empty -> dataView.showMessage(getString(R.string.hs_beacon_conversations_empty))
            is StateError -> dataView.showMessage(getString(R.string.hs_beacon_conversations_error)) { J() }
            is Searching -> binding.emailPrompt.showError(getString(R.string.hs_beacon_email_prompt_blank))
            is Ready -> binding.emailPrompt.showError(getString(R.string.hs_beacon_email_prompt_invalid))
        }
    }

    /** The scroll listener asks for the next page once this one is in, while there are more. */
    private fun pageDone(hasMore: Boolean) {
        // Unlike the conversation screen, nothing holds paging back here, so hasMore alone decides
        // it.
        scrollListener.loading = false
        scrollListener.active = hasMore
    }
}
