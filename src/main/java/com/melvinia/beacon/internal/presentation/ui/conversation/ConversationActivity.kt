/*
 * Shows one conversation from ConversationViewModel, loading it through J with GetConversation and
 * loading older threads as the list scrolls. Two scroll listeners share the list's
 * LinearLayoutManager: one reports visible rows through ConversationLambda1 kind 0, and
 * olderThreads does the paging, which pageDone re-arms after each page from hasMoreThreads and
 * collapsed. LargeListEvent and SmallListEvent switch paging off and back on. The reply and draft
 * buttons start ReplyActivity under REQUEST_REPLY, and any return from it loads the conversation
 * again.
 */
package com.melvinia.beacon.internal.presentation.ui.conversation

import android.content.Intent
import android.os.Bundle
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.conversation.Conversation
import app.conversation.GetConversation
import app.conversation.MoreThreads
import app.conversation3.AttachmentDownloaded
import app.conversation3.ConversationAdapter
import app.conversation3.ConversationLambda0
import app.conversation3.ConversationLambda1
import app.conversation3.ConversationScrollListener
import app.conversation3.ConversationViewModel
import app.conversation3.LargeListEvent
import app.conversation3.SmallListEvent
import app.conversation3.ConversationVisibleItemsListener
import app.conversation3.DownloadAttachmentError
import app.conversation3.DownloadingAttachment
import app.conversation3.NotFoundEvent
import app.conversation3.OpenUrlAction
import app.model.ConversationDetails
import app.mvi.ViewEvent
import app.state.LoadingMoreState
import app.state.LoadingState
import app.view.ViewUtils
import app.viewmodel.ErrorState
import attachments.BeaconActivity
import attachments.StringResolver
import beacon.ui.binding.ConversationBinding
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.internal.presentation.ui.reply.ReplyActivity
import com.melvinia.beacon.ui.R
import events.EventBus
import state.ViewState
import viewmodel.PendingEvent

/**
 * One previous conversation: its threads, newest first, marked read as they show; attachments
 * download and open; links open the docs article, the browser, or say they lead nowhere.
 */
class ConversationActivity : BeaconActivity() {

    /**
     * EXTRA_MESSAGE carries the conversation id and is passed on unchanged to ReplyActivity under
     * the same key. REQUEST_REPLY is matched in onActivityResult whatever the result code.
     */
    companion object {
        /** The id of the conversation to show. */
        const val EXTRA_MESSAGE = "com.melvinia.beacon.ui.EXTRA_MESSAGE"

        /** The reply screen's request; on return the conversation loads again (the new reply, or the draft kept). */
        const val REQUEST_REPLY = 100
    }

    /**
     * Built lazily through a plain factory; Koin is asked only when the ViewModelStore has no
     * instance yet.
     */
    internal val viewModel: ConversationViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get<ConversationViewModel>() as T
        }).get(ConversationViewModel::class.java)
    }

    private lateinit var binding: ConversationBinding

    /**
     * ConversationLambda0 kind 0 builds the adapter and it is cast. It is first touched in
     * onCreate.
     */
    private val adapter by lazy { ConversationLambda0(this, 0).invoke() as ConversationAdapter }

    /**
     * Assigned in onCreate. Any state that pages must arrive after that.
     */
    private lateinit var olderThreads: ConversationScrollListener

    /**
     * The last page's answer, kept so that SmallListEvent turns paging back on only while pages
     * remain.
     */
    private var hasMoreThreads = false

    /** While show more holds threads back, older ones wait. */
    private var collapsed = false

    fun F(): ConversationViewModel = viewModel

    fun getViewModel(): ConversationViewModel = viewModel

    fun D(): StringResolver = stringResolver

    fun I(): ConversationAdapter = adapter

    fun M(): ConversationBinding = binding

    override fun getEventBus(): EventBus = object : EventBus {
        override val state: LiveData<out ViewState> get() = viewModel.stateData
        override val events: LiveData<PendingEvent> get() = viewModel.events
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val list = binding.conversationDataView.recyclerView
        // The list's layout manager must be a LinearLayoutManager, or this cast throws
        // ClassCastException.
        val layoutManager = list.layoutManager as LinearLayoutManager
        list.adapter = adapter
        // Both listeners share the layout manager. The visible-rows listener is added first, so it
        // runs first on each scroll.
        list.addOnScrollListener(ConversationVisibleItemsListener(layoutManager, ConversationLambda1(this, 0), this))
        olderThreads = ConversationScrollListener(layoutManager, this)
        list.addOnScrollListener(olderThreads)
        binding.conversationRefreshLayout.scrollableView = list
        // Pull to refresh loads from the start through J.
        binding.conversationRefreshLayout.setOnRefreshListener { J() }
        binding.conversationCloseImage.setOnClickListener { finish() }
        // One handler serves both buttons, so reply and draft open the same screen with the same
        // id.
        val reply = { _: android.view.View ->
            startActivityForResult(Intent(this, ReplyActivity::class.java).putExtra(EXTRA_MESSAGE, intent.getStringExtra(EXTRA_MESSAGE)), REQUEST_REPLY)
        }
        binding.conversationOpenReplyButton.setOnClickListener(reply)
        binding.conversationOpenDraftReplyButton.setOnClickListener(reply)
        lifecycle.addObserver(viewModel)
        // Only the first creation loads. After recreation no GetConversation is dispatched.
        if (bundle == null) {
            J()
        }
    }

    /** Loads the conversation. */
    fun J() {
        // Runs on first creation, refresh, error retry and return from the reply screen. A missing
        // id is sent as an empty string.
        adapter.reset()
        viewModel.dispatch(GetConversation(intent.getStringExtra(EXTRA_MESSAGE).orEmpty()))
    }

    override fun onStateChanged(viewState: ViewState) {
        super.onStateChanged(viewState)
        val dataView = binding.conversationDataView
        // Every state stops the refresh spinner, LoadingState included.
        binding.conversationRefreshLayout.isRefreshing = false
        when (viewState) {
            is LoadingState -> dataView.showLoading()
            is Conversation -> {
                val details = viewState.conversation as ConversationDetails
                binding.conversationTitle.text = details.title
                // The conversation's linked article ids become the adapter's labels.
                adapter.labels = details.linkedArticleIds
                adapter.submitList(details.items) {
                    // Rows that show at once are marked read without waiting for a scroll.
                    dataView.recyclerView.post { dataView.recyclerView.scrollBy(0, 0) }
                }
                dataView.showData()
                // The first page is in: the next scroll asks for page 2.
                olderThreads.currentPage = 1
                // Paging follows this page's flag, unless a large list has collapsed it.
                pageDone(details.hasMoreThreads)
                // Exactly one of the two buttons shows: the draft button when a draft exists, the
                // reply button otherwise.
                binding.conversationOpenDraftReplyButton.visibility = if (details.hasReplyDraft) android.view.View.VISIBLE else android.view.View.GONE
                binding.conversationOpenReplyButton.visibility = if (details.hasReplyDraft) android.view.View.GONE else android.view.View.VISIBLE
            }
            is LoadingMoreState -> adapter.setLoadingFooter(true)
            is MoreThreads -> {
                // The loading footer is removed before the next threads are appended to the end.
                adapter.setLoadingFooter(false)
                adapter.appendItems(viewState.threads)
                pageDone(viewState.hasMoreThreads)
            }
            is ErrorState -> dataView.showMessage(getString(R.string.hs_beacon_conversation_error)) { J() }
        }
    }

    override fun onEvent(event: ViewEvent) {
        super.onEvent(event)
        when (event) {
            is DownloadingAttachment -> ViewUtils.showError(binding.root, getString(R.string.hs_beacon_attachment_downloading, event.name))
            is AttachmentDownloaded -> openFile(event)
            is DownloadAttachmentError -> ViewUtils.showError(binding.root, getString(R.string.hs_beacon_attachment_download_failed, event.fileName))
            is OpenUrlAction -> startActivity(Intent(this, ArticleActivity::class.java).putExtra(ArticleActivity.EXTRA_ARTICLE_ID, event.url))
            is NotFoundEvent -> ViewUtils.showError(binding.root, getString(R.string.hs_beacon_link_not_found))
            is LargeListEvent -> {
                // A large list stops paging and remembers why, so pageDone cannot turn paging back
                // on.
                collapsed = true
                olderThreads.active = false
            }
            is SmallListEvent -> {
                // Paging comes back only if the last page said more exist.
                collapsed = false
                olderThreads.active = hasMoreThreads
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of any kind, canceled included, reloads unless the screen is closing.
        if (requestCode == REQUEST_REPLY && !isFinishing) J()
    }

    /** The scroll listener asks for the next page once this one is in, while there are more. */
    private fun pageDone(hasMore: Boolean) {
        // A worked case: with hasMore true and collapsed true, active stays false, and a later
        // SmallListEvent sets it to true from hasMoreThreads.
        hasMoreThreads = hasMore
        olderThreads.loading = false
        olderThreads.active = hasMore && !collapsed
    }

    /** Opens the downloaded file in an app that views it; a failure shows its error (ConversationLambda1 kind 1). */
    private fun openFile(event: AttachmentDownloaded) {
        try {
            // The authority is the package name plus ".beacon.files". getUriForFile throws
            // IllegalArgumentException when the file is outside the provider's configured paths.
            val uri = FileProvider.getUriForFile(this, "$packageName.beacon.files", event.file)
            startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, contentResolver.getType(uri))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: Exception) {
            // Any failure, including no app that views the type, goes to ConversationLambda1 kind
            // 1.
            ConversationLambda1(this, 1).invoke(e)
        }
    }
}
