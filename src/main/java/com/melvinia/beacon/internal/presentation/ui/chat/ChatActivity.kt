/*
 * Runs the live chat screen from ChatViewModel's state and events, which getEventBus hands on to
 * onStateChanged and onEvent. onCreate wires a header presenter and a rating presenter to one
 * shared ChatStateMachine, builds the transcript adapter and the composer, and then dispatches
 * OnCreate(false) after the view model joins the lifecycle. onStateChanged drives the header
 * through a ChatController. It keeps agentsShown, shownAgent and shownStatus so that each header
 * change and each status reaction is sent once per change, not on every state emitted. The rating
 * and ended phases hide the composer, and a file picked in the document picker comes back through
 * onActivityResult to sendKeyboardAttachment.
 */
package com.melvinia.beacon.internal.presentation.ui.chat

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import agents.AgentsData
import app.actions.ActionDispatcher
import app.chat.adapter.ChatAdapter
import app.chat.header.AssignedAgentClickedEvent
import app.chat.header.ChatEndRequestEvent
import app.chat.header.ChatHeaderPresenter
import app.chat.header.ChatRefreshEvent
import app.chat.header.ChatReloadEvent
import app.chat.header.ChatResetEvent
import app.chat.header.ChatStateChangeEvent
import app.chat.listeners.ChatEventCallback
import app.chat.listeners.TapCallback
import app.chat.listeners.UploadFailCallback
import app.chat4.AttachmentButtonClicked
import app.chat4.AttachmentUploadError
import app.chat4.ChatAction
import app.chat4.ChatAgentsLoaded
import app.chat4.ChatClickHandler
import app.chat4.ChatFunctionReference
import app.chat4.ChatHeaderState
import app.chat4.ChatHistoryAdapterObserver
import app.chat4.ChatLambda
import app.chat4.ChatNoAgentsLoaded
import app.chat4.ChatRatingRequested
import app.chat4.ChatStateMachine
import app.chat4.ChatTwoArgFunctionReference
import app.chat4.ChatViewModel
import app.chat4.ChatViewState
import app.chat4.CloseScreen
import app.chat4.ConfirmEndChat
import app.chat4.ConfirmSkipRating
import app.chat4.DefaultOptions
import app.chat4.EndChatDialogFragment
import app.chat4.EndChatDialogListener
import app.chat4.ExitChatClick
import app.chat4.MessageSent
import app.chat4.OnCreate
import app.chat4.OpenLocalFile
import app.chat4.SendMessage
import app.chat4.SkipRating
import app.chat4.UnrecoverableError
import app.chat4.UserClosedChatNotInProgress
import app.chat4.ChatExited
import app.chat5.ChatState as ChatStatus
import app.header.HeaderSavedState
import app.header.HeaderType
import app.mvi.ViewEvent
import app.viewmodel.BaseViewModel
import attachments.BeaconActivity
import beacon.ui.binding.ChatBinding
import chat.rating.ChatRatingPresenter
import chat.rating.RateChatEvent
import chatstate.ChatEventBus
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.ui.R
import controller.ChatController
import events.ChatClosedEvent
import events.EventBus
import utils.onTextChanged
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import state.ViewState
import viewmodel.PendingEvent
import views.hideKeyboard

/**
 * The live chat: the header with the team or the agent, the transcript, the composer; the end-chat
 * sheet, the rating panel and the ended view once the chat is over. Its state is ChatViewModel's,
 * kept in a SavedStateHandle, so it outlives a configuration change.
 */
class ChatActivity : BeaconActivity(), EndChatDialogListener {

    /**
     * REQUEST_PICK_FILE is the code given to startActivityForResult for the document picker, and
     * onActivityResult checks it again; a result under any other code is ignored here.
     */
    companion object {
        /** The file picker's request. */
        const val REQUEST_PICK_FILE = 1013
    }

    /**
     * Built lazily on first access. ViewModelProvider keeps the instance across a configuration
     * change, so Koin builds it once and receives the SavedStateHandle as its parameter; with null
     * default args the handle starts only from saved state, not from the intent's extras.
     */
    internal val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(this, object : AbstractSavedStateViewModelFactory(this, null) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                getKoin().get<ChatViewModel> { parametersOf(handle) } as T
        }).get(ChatViewModel::class.java)
    }

    /**
     * The same instance, typed for BeaconActivity as a BaseViewModel that accepts any ChatAction.
     */
    override val viewModel: BaseViewModel<in ChatAction, *> get() = chatViewModel

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ChatBinding

    /**
     * Returns the same binding, with the same rule: it throws before onCreate has run.
     */
    fun J(): ChatBinding = binding

    /**
     * ChatLambda kind 0 builds it and the result is cast. The one instance goes to both presenters
     * in onCreate and is read for currentState in onStateChanged and onEvent, so all of them see
     * the same header state.
     */
    private val stateMachine: ChatStateMachine by lazy { ChatLambda(this, 0)() as ChatStateMachine }
    /**
     * Looked up under the "CV_CHAT_HEADER" qualifier. Each header change below is sent to it as a
     * HeaderSavedState followed by an event.
     */
    private val headerController: ChatController by lazy { getKoin().get<ChatController>(named("CV_CHAT_HEADER")) }
    /**
     * Both are assigned in onCreate. The rating presenter is kept because onStateChanged
     * dispatches to its store.
     */
    private lateinit var adapter: ChatAdapter
    private lateinit var ratingPresenter: ChatRatingPresenter
    /**
     * The last status acted on. It starts null, so the first chat state's status always counts as
     * a change.
     */
    private var shownStatus: ChatStatus? = null
    /**
     * Set once the team header (AGENTS or NO_AGENTS) has been sent and never reset, so that header
     * goes out at most once per activity instance.
     */
    private var agentsShown = false
    /**
     * The agent the header shows now. The comparison uses equals, so a new state that carries an
     * equal agent sends nothing.
     */
    private var shownAgent: app.chat3.AuthorUi? = null

    /**
     * Both getters read chatViewModel each time they are used; they add no state of their own.
     */
    override fun getEventBus(): EventBus = object : EventBus {
        override val state: LiveData<out ViewState> get() = chatViewModel.stateData
        override val events: LiveData<PendingEvent> get() = chatViewModel.events
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Inflated with no parent; setContentView then attaches the root.
        binding = ChatBinding.bind(layoutInflater.inflate(R.layout.hs_beacon_activity_chat, null))
        setContentView(binding.root)
        // The header presenter is not stored in a field. It shares the motion layout and the state
        // machine with the rating presenter.
        ChatHeaderPresenter(binding.chatMotionLayout, stateMachine)
        ratingPresenter = ChatRatingPresenter(binding.chatMotionLayout, stateMachine)
        // Back and exit buttons go to ChatClickHandler kinds 0 and 1; the system Back goes through
        // onBackPressed instead.
        binding.btnBack.setOnClickListener { ChatClickHandler(this, 0)(it) }
        binding.btnExit.setOnClickListener { ChatClickHandler(this, 1)(it) }
        // Two row callbacks (ChatClickHandler kinds 2 and 3), the upload-failure callback
        // (ChatFunctionReference kind 0) and the link tap with its view
        // (ChatTwoArgFunctionReference kind 0).
        adapter = ChatAdapter(
            ChatEventCallback { ChatClickHandler(this, 2)(it) },
            ChatEventCallback { ChatClickHandler(this, 3)(it) },
            UploadFailCallback { ChatFunctionReference(this, 0)(it) },
            TapCallback { url, view -> ChatTwoArgFunctionReference(this, 0)(url, view) },
        )
        // stackFromEnd fills the list from the bottom, so a short transcript sits against the
        // composer rather than the header.
        binding.chatHistoryRecycler.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.chatHistoryRecycler.adapter = adapter
        adapter.registerAdapterDataObserver(ChatHistoryAdapterObserver(this))
        // Attach dispatches AttachmentButtonClicked; send dispatches SendMessage with what the
        // composer hands over.
        binding.chatBottomBar.setup(
            onAttach = { chatViewModel.dispatch(AttachmentButtonClicked) },
            onSend = { chatViewModel.dispatch(SendMessage(it)) },
        )
        // Only whether the input is empty goes to ChatClickHandler kind 5, on every text change.
        binding.chatBottomBar.messageInput.onTextChanged { ChatClickHandler(this, 5)(it.isNotEmpty()) }
        // The rating panel closes through the chat's bus: skipped (no result) or sent.
        getKoin().get<ChatEventBus>().updates.asLiveData().observe(this) { event ->
            if (event is ChatClosedEvent) {
                // The flow is observed with this activity as lifecycle owner. A null result
                // dispatches SkipRating, and any other result runs ChatLambda kind 2.
                if (event.result == null) chatViewModel.dispatch(SkipRating) else ChatLambda(this, 2)()
            }
        }
        // The view model joins the lifecycle before OnCreate(false) is dispatched. Unlike the
        // article and conversation screens, this dispatch runs on every creation, recreation
        // included, since the saved handle holds the chat's state.
        lifecycle.addObserver(chatViewModel)
        chatViewModel.dispatch(OnCreate(false))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the screen here; it only
        // dispatches ExitChatClick(true).
        chatViewModel.dispatch(ExitChatClick(true))
    }

    override fun onStateChanged(viewState: ViewState) {
        super.onStateChanged(viewState)
        // Any other state gets only the base handling.
        if (viewState !is ChatViewState) return
        // Only ChatEventBaseUi entries reach the transcript; other entries in events are dropped.
        adapter.submitList(viewState.events.filterIsInstance<app.chat3.ChatEventBaseUi>())
        binding.chatBottomBar.attachmentsEnabled = viewState.enableAttachments
        val status = viewState.status
        val agents = viewState.agents.filterIsInstance<BeaconAgent>()
        // The header follows the state's agents and assigned agent, since states set off the main
        // thread may reach the screen merged (the latest only).
        val agent = viewState.assignedAgent
        // Header work is skipped while ENDED or RATE_CHAT, so it cannot overwrite the ended header
        // or interrupt the rating.
        if (status != ChatStatus.ENDED && status != ChatStatus.RATE_CHAT) {
            // The team header goes out once, while no agent is assigned, as soon as the status is
            // AGENTS_LOADED or agents is non-empty. For example, AGENTS_LOADED with no agents
            // sends NO_AGENTS, and a later state with agents sends nothing because agentsShown is
            // already true.
            if (agent == null && !agentsShown && (status == ChatStatus.AGENTS_LOADED || agents.isNotEmpty())) {
                agentsShown = true
                val type = if (agents.isEmpty()) HeaderType.NO_AGENTS else HeaderType.AGENTS
                headerController.send(HeaderSavedState(type, getString(R.string.hs_beacon_chat_title), getString(R.string.hs_beacon_chat_subtitle), AgentsData(agents), null))
                headerController.send(ChatReloadEvent)
            }
            // A newly assigned agent, or a different one, switches the header to ASSIGNED_AGENT
            // with the agent's displayName, or an empty title when it has none.
            if (agent != null && agent != shownAgent) {
                shownAgent = agent
                headerController.send(HeaderSavedState(HeaderType.ASSIGNED_AGENT, agent.displayName.orEmpty(), "", AgentsData(agents), agent))
                // An expanded header gets a refresh first. Then ChatEndRequestEvent is sent when
                // the header is collapsed, and ChatStateChangeEvent in every other header state.
                if (stateMachine.currentState == ChatHeaderState.AGENTS_EXPANDED) headerController.send(ChatRefreshEvent)
                headerController.send(if (stateMachine.currentState == ChatHeaderState.AGENTS_COLLAPSED) ChatEndRequestEvent else ChatStateChangeEvent)
            } else if (agent == null && shownAgent != null) {
                shownAgent = null
                headerController.send(AssignedAgentClickedEvent(agents.isNotEmpty()))
            }
        }
        // An ended chat closed by X or Back stays ENDED: only its reason tells that the screen closes.
        if (status == shownStatus && viewState.chatEndedReason !is UserClosedChatNotInProgress) return
        // Recorded before acting. An equal status later returns early unless its reason is
        // UserClosedChatNotInProgress. For example, two ENDED states with DefaultOptions show the
        // ended view once, while a repeated ENDED with UserClosedChatNotInProgress reaches
        // showEnded again.
        shownStatus = status
        when (status) {
            // Sent once each time the status becomes AWAITING_AGENT.
            ChatStatus.AWAITING_AGENT -> headerController.send(ChatRefreshEvent)
            ChatStatus.RATE_CHAT -> {
                // The composer goes before the rating panel receives the assigned agent.
                hideComposer()
                ratingPresenter.store.dispatch(RateChatEvent(viewState.assignedAgent!!))
            }
            ChatStatus.ENDED -> showEnded(viewState)
            else -> Unit
        }
    }

    /**
     * Closing reasons (UserClosedChatNotInProgress, ChatExited) only run ChatLambda kind 1, with
     * no ended header or view. Every other reason hides the composer, sets the ENDED header,
     * resets it, and fills chatEndedView.
     */
    private fun showEnded(viewState: ChatViewState) {
        val reason = viewState.chatEndedReason
        if (reason is UserClosedChatNotInProgress || reason is ChatExited) {
            ChatLambda(this, 1)()
            return
        }
        hideComposer()
        headerController.send(HeaderSavedState(HeaderType.ENDED, getString(R.string.hs_beacon_chat_ended_title), "", null, null))
        headerController.send(ChatResetEvent)
        // The transcript text appears only for DefaultOptions with showEmailTranscriptMessage, and
        // the previous-conversation label only with showViewConversationButton; otherwise the text
        // is empty and the label null.
        val text = if (reason is DefaultOptions && reason.showEmailTranscriptMessage) getString(R.string.hs_beacon_chat_end_chat_description_success) else ""
        val showConversation = reason is DefaultOptions && reason.showViewConversationButton
        // UnrecoverableError shows the generic error text with no label and an action that does
        // nothing.
        if (reason is UnrecoverableError) {
            binding.chatEndedView.show(getString(R.string.hs_beacon_chat_ended_title), getString(R.string.hs_beacon_chat_bot_generic_error), null) {}
        } else {
            binding.chatEndedView.show(
                getString(R.string.hs_beacon_chat_ended_title), text,
                if (showConversation) getString(R.string.hs_beacon_ask_previous) else null,
                ActionDispatcher(this, 5),
            )
        }
    }

    override fun onEvent(event: ViewEvent) {
        super.onEvent(event)
        when (event) {
            is CloseScreen -> ChatLambda(this, 1)()
            is MessageSent -> if (stateMachine.currentState == ChatHeaderState.AGENTS_EXPANDED) headerController.send(ChatRefreshEvent)
            is ConfirmEndChat -> EndChatDialogFragment().show(supportFragmentManager, "endChat")
            is ConfirmSkipRating -> binding.btnNoThanks.performClick()
            is ChatNoAgentsLoaded -> Toast.makeText(this, R.string.hs_beacon_chat_no_agents, Toast.LENGTH_LONG).show()
            is ChatRatingRequested -> {
                // The system document picker, for any openable type with read permission, answers
                // under REQUEST_PICK_FILE.
                val picker = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                @Suppress("DEPRECATION")
                startActivityForResult(picker, REQUEST_PICK_FILE)
            }
            is ChatAgentsLoaded -> Toast.makeText(this, R.string.hs_beacon_chat_attachment_limit, Toast.LENGTH_LONG).show()
            is AttachmentUploadError -> Toast.makeText(this, event.exception.message ?: getString(R.string.hs_beacon_chat_attachment_upload_error), Toast.LENGTH_LONG).show()
            is OpenLocalFile -> try {
                // The viewer gets read permission on the uri. When no app can open it, a toast is
                // shown instead of a crash.
                startActivity(Intent(Intent.ACTION_VIEW, event.uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, R.string.hs_beacon_error_open_activity_not_found, Toast.LENGTH_LONG).show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri: Uri? = data?.data
        // Only an OK result from the picker that carries a uri goes on; a cancel or a result
        // without data is dropped.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && uri != null) sendKeyboardAttachment(uri)
    }

    /** A picked file goes to the chat. */
    fun sendKeyboardAttachment(uri: Uri) {
        // The uri goes to ChatFunctionReference kind 1.
        ChatFunctionReference(this, 1)(uri)
    }

    /** The chat is over: no more messages, and the keyboard goes away. */
    private fun hideComposer() {
        // GONE also takes the composer out of the layout, and then the keyboard is hidden.
        binding.chatBottomBar.visibility = android.view.View.GONE
        prepareFinish()
    }

    /** Before the screen closes: the keyboard goes away. */
    fun prepareFinish() {
        // The keyboard is hidden through the message input, the view that holds focus while
        // typing.
        hideKeyboard(binding.chatBottomBar.messageInput)
    }
}
