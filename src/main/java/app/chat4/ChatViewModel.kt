/*
 * Drives the chat screen by turning ChatAction events and chat-state updates into copies of
 * ChatViewState stored through setState. Longer work, such as loading, sending, uploading, ending
 * and cleanup, is handed to coroutine objects launched on scope through CoroutineLauncher, each
 * given this view model. Values from chatStateManager.updates flow through chatEventsLiveData to
 * stateObserver, and stored chat events flow from the DAO to chatEventObserver. onStart attaches
 * both observers to the lifecycle owner, so neither stream is observed before it runs. Both
 * endChatSession overloads either move the screen to rating or call cleanUp and mark the status
 * ENDED.
 */
package app.chat4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.melvinia.beacon.internal.data.extensions.formatToApi
import com.melvinia.beacon.internal.data.realtime.ChatEventSynchronizerService
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.internal.presentation.extensions.isImage
import com.melvinia.beacon.ui.R
import attachments.AttachmentUploader
import common.ChatEventObserver
import attachments.StringResolver
import config.BeaconConfig
import coroutines.CoroutineLauncher
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import kotlin.jvm.internal.Ref
import notification.BaseNotificationFactory
import observers.FunctionObserver
import notification.ChatNotificationPoster
import app.chat.ChatEventRepository
import app.chat.ChatMappers
import app.chat.ChatStatePreferences
import chatstate.AgentConnectedEvent as AgentAssigned
import chatstate.ChatStateSignal as AgentLeft
import chatstate.ChatStateManager
import chatstate.AwaitingAgentEvent as Confirmation
import chatstate.ChatErrorSignal as EmailPrompt
import app.state.ChatIdleEvent as Ended
import chatstate.ChatFinishedEvent as Finished
import chatstate.FinishedReason
import chatstate.ChatCreatedEvent as Greeting
import chatstate.HelpBot
import app.chat5.ChatState as ChatStatus
import app.storage.BeaconPreferences
import app.chat3.AuthorUi
import app.chat3.ChatEventBaseUi
import app.chat3.ChatEventUi
import app.chat3.ChatMediaUi
import app.chat3.ChatUnfurledMediaUi
import app.chat2.ChatState as AgentUpdate
import app.chat2.ChatAttachmentUploader
import app.chat2.ChatCacheResetter
import app.chat2.ChatMessageSender
import app.chat2.ChatPair
import app.chat2.ChatSession
import app.chat2.ChatStartCoordinator
import app.chat2.ChatStates
import app.chat2.EndChatUseCase
import app.chat2.FinishedState
import app.chat2.InitialState
import app.chat2.LineItemSender
import app.chat2.LocalChatMessageSaver
import app.chat2.StartedState
import app.chat2.TypingEventController
import app.chat2.TypingIndicatorSender
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.BaseViewModel

/**
 * Collaborators arrive through the constructor and stay public properties. appConfig is cast to
 * BeaconPreferences wherever settings are read, so any other runtime type makes those reads throw
 * ClassCastException.
 */
internal class ChatViewModel(
    savedState: SavedStateHandle,
    val chatStateManager: ChatStateManager,
    val appConfig: BeaconConfig,
    val helpBot: HelpBot,
    val chatEventRepository: ChatEventRepository,
    val userMapper: ChatMappers,
    val chatEventSynchronizer: ChatEventSynchronizerService,
    val chatStartCoordinator: ChatStartCoordinator,
    val stateLoaders: ChatPair,
    val messageSender: ChatMessageSender,
    val chatAttachmentUploader: ChatAttachmentUploader,
    val cacheResetter: ChatCacheResetter,
    val endChatUseCase: EndChatUseCase,
    val typingIndicatorSender: TypingIndicatorSender,
    val typingEventController: TypingEventController,
    val localMessageSaver: LocalChatMessageSaver,
    val errorHandler: ChatErrorHandler,
    val attachmentUploader: AttachmentUploader,
    val notificationManager: ChatNotificationPoster,
    val chatStates: ChatStates,
    val chatSession: ChatSession,
    val lineItemSender: LineItemSender,
    val stringProvider: StringResolver
) : BaseViewModel<ChatAction, ChatViewState>(savedState) {
    /**
     * Returned by getScreenName and the same for every instance.
     */
    private val screenName: String = "CHAT_SCREEN"
    /**
     * Built with this view model; onStart registers it on the DAO's observed events with authors.
     */
    val chatEventObserver = ChatEventObserver(this)
    /**
     * Mirrors chatStateManager.updates with every value passed through ConstructorReference; it
     * holds values only while something observes it.
     */
    val chatEventsLiveData: MediatorLiveData<Any?>
    val stateObserver: FunctionObserver<Any?>

    init {
        // asLiveData collects the flow only while the resulting LiveData has active observers.
        val source = chatStateManager.updates.asLiveData()
        val transform = ConstructorReference
        // Copies a value the source already holds; a null source value leaves the mediator unset.
        val mediator = MediatorLiveData<Any?>().also { if (source.value != null) it.value = transform(source.value) }
        mediator.addSource(source) { mediator.value = transform(it) }
        this.chatEventsLiveData = mediator
        // Wraps ChatViewModelLambda for this view model; onStart attaches it to
        // chatEventsLiveData.
        this.stateObserver = FunctionObserver(ChatViewModelLambda(this, 0))
    }

    /**
     * InitialState and StartedState both reset chatEndedReason to null, so an ended reason from an
     * earlier chat does not survive into a new one; FinishedState goes through the reason-based
     * endChatSession.
     */
    fun handleAgentUpdate(event: AgentUpdate) {
        when (event) {
            is InitialState -> {
                setState(
                    currentState.copy(
                        status = ChatStatus.AGENTS_LOADED, agents = event.agents, chatEndedReason = null
                    )
                )
            }
            is StartedState -> {
                setState(
                    currentState.copy(
                        status = ChatStatus.AGENT_ASSIGNED, assignedAgent = event.assignedAgent,
                        enableAttachments = event.attachmentsEnabled, chatEndedReason = null
                    )
                )
            }
            is FinishedState -> {
                endChatSession(reason = event.reason)
            }
        }
    }

    /**
     * SendMessage calls this with the message when no chat is in progress and none is being
     * created.
     */
    fun fetchEvents(message: String? = null, isUpdate: Boolean = false) {
        CoroutineLauncher.launch(scope, null, FetchEvents(this, message, isUpdate, null), 3)
    }

    override fun getInitialState(): ChatViewState = ChatViewState.initial

    override fun getScreenName(): String = screenName

    /**
     * Quick state changes happen inline with setState, while network and storage work is launched
     * as coroutines that receive this view model.
     */
    override fun handleEvent(event: ChatAction, previousState: ChatViewState) {
        when (event) {
            is OnCreate -> {
                // A chat that has already ended closes the screen at once. Otherwise the chat
                // state is loaded only while the view state still equals ChatViewState.initial, so
                // a repeated OnCreate after that does not load it again.
                if (event.chatEnded) {
                    sendEvent(CloseScreen)
                } else if (currentState == ChatViewState.initial) {
                    CoroutineLauncher.launch(scope, null, LoadChatState(this, null), 3)
                }
            }
            is ChatStateUpdateReceived -> {
                val update = event.update
                when (update) {
                    is Greeting -> {
                        CoroutineLauncher.launch(scope, null, SendChatbotGreeting(this, null), 3)
                    }
                    is EmailPrompt -> {
                        CoroutineLauncher.launch(scope, null, SendChatbotEmailPrompt(this, null), 3)
                    }
                    is Confirmation -> {
                        CoroutineLauncher.launch(scope, null, SendChatbotConfirmation(this, null), 3)
                        // The synchronizer starts once the user is waiting for an agent; Finished
                        // stops it, and onStart starts it again whenever a chat is in progress.
                        chatEventSynchronizer.start()
                    }
                    is AgentLeft -> {
                        // With no agent assigned yet the status becomes AWAITING_AGENT, and with
                        // one assigned it becomes AGENT_LEFT. In both cases the agent is cleared
                        // and the creating and rating flags are reset.
                        val chatState = when (currentState.assignedAgent) {
                            null -> ChatStatus.AWAITING_AGENT
                            else -> ChatStatus.AGENT_LEFT
                        }
                        setState(
                            currentState.copy(
                                status = chatState, assignedAgent = null,
                                isCreatingChat = false, isRatingChat = false
                            )
                        )
                    }
                    is AgentAssigned -> {
                        val state = currentState
                        val user = update.agent
                        // The agent is copied field by field into AuthorUi.
                        val assignedAgent = AuthorUi(user.id, user.type, user.displayName, user.initials, user.photo)
                        // Whether attachments are allowed is read from the chat settings on each
                        // assignment.
                        val enableAttachments = (appConfig as BeaconPreferences).chatSettings().allowAttachments
                        setState(
                            state.copy(
                                status = ChatStatus.AGENT_ASSIGNED, assignedAgent = assignedAgent,
                                enableAttachments = enableAttachments, isRatingChat = false
                            )
                        )
                    }
                    is Finished -> {
                        // The synchronizer stops before the session ends.
                        chatEventSynchronizer.stop()
                        endChatSession(reason = update.reason)
                    }
                    is Ended -> {
                        // Only cleanup runs here; the view state is left as it is.
                        cleanUp()
                    }
                }
            }
            is ChatEventsReceived -> {
                @Suppress("UNCHECKED_CAST")
                val events = event.events as List<ChatEventDao.EventFull>
                // Events are shown only when the list is non-empty and the chat is still running
                // or awaiting a rating; an empty list keeps the events already on screen.
                if (events.isNotEmpty() && (currentState.isAwaitingRating || !currentState.isChatEnded)) {
                    val state = currentState
                    val list = if (events.isEmpty()) {
                        emptyList()
                    } else {
                        val uiEvents = ArrayList<ChatEventBaseUi>()
                        // Each event is expanded into its text item, its attachments and its unfurled media.
                        for ((index, eventFull) in events.withIndex()) {
                            // The neighbours on both sides decide grouping and the line-item
                            // spacing below.
                            val previous = if (index == 0) null else events[index - 1]
                            val next = if (index + 1 >= events.size) null else events[index + 1]
                            val items = ArrayList<ChatEventBaseUi>()
                            val chatEvent = eventFull.event
                            val author = eventFull.author
                            // Null-safe equality means the first event counts as having the same
                            // previous author only when its own author is null.
                            val samePreviousAuthor = previous?.author == author
                            val sameNextAuthor = next?.author == author
                            val previousIsLineItem = previous?.event?.type == ChatEventType.lineItem
                            val authorUi = author?.let { ChatMappers.toAuthorUi(it) }
                            val hasBody = !chatEvent.body.isNullOrEmpty()
                            val status = chatEvent.status
                            // Attachments appear only for events that are RECEIVED, SENT or
                            // FAILED; for any other status they are dropped.
                            val attachments = eventFull.attachments.mapIndexedNotNull { attachmentIndex, attachment ->
                                if (status == ChatEventStatus.RECEIVED || status == ChatEventStatus.SENT ||
                                    status == ChatEventStatus.FAILED
                                ) {
                                    // An attachment starts a group only if it is the first one,
                                    // the event has no body and the previous author differs.
                                    // Example: empty body and new author give attachment 0 false
                                    // and attachment 1 true, because the negation is passed on.
                                    val isFirstOfGroup = !samePreviousAuthor && !hasBody && attachmentIndex == 0
                                    // A missing file name, URL or mime type becomes an empty
                                    // string, and a missing size becomes 1.
                                    ChatMediaUi(
                                        attachment.id, eventFull.event.id, status, authorUi,
                                        attachment.fileName ?: "", attachment.url ?: "", attachment.size ?: 1L,
                                        attachment.mimeType ?: "", attachment.thumbnailUrl, !isFirstOfGroup,
                                        sameNextAuthor, attachment.localUri, attachment.status, false
                                    )
                                } else {
                                    null
                                }
                            }
                            val mediaStatus = chatEvent.status
                            // Media without a mime type is dropped. With a description it is kept
                            // only if the description is non-empty, and without one only if the
                            // mime type is an image. Example: an image with an empty description
                            // is dropped.
                            val unfurledMedia = eventFull.unfurledMedia.filter { media ->
                                val mime = media.mime ?: return@filter false
                                val description = media.description
                                if (description != null) description.isNotEmpty() else mime.isImage()
                            }.map { media ->
                                val mime = media.mime ?: ""
                                val description = media.description
                                // After the filter, this branch is taken only for images with no
                                // description, which are shown like a finished attachment. Media
                                // with a description becomes an unfurled card.
                                if (mime.isImage() && description.isNullOrEmpty()) {
                                    ChatMediaUi(
                                        media.id(), eventFull.event.id, mediaStatus, authorUi, media.title ?: "",
                                        media.url, 1L, mime, media.thumbnailUrl, true, false, null,
                                        ChatAttachmentStatus.Finished, true
                                    )
                                } else {
                                    ChatUnfurledMediaUi(
                                        media.id(), mediaStatus, authorUi, media.url, media.type ?: "",
                                        media.title ?: "", media.description ?: "", media.thumbnailUrl ?: "",
                                        mime, media.html ?: ""
                                    )
                                }
                            }
                            // A text item is made when there is a body or the event is a typing
                            // message.
                            if (hasBody || chatEvent.type == ChatEventType.isTypingMessage) {
                                items.add(
                                    ChatEventUi(
                                        chatEvent.id, chatEvent.type, chatEvent.status, chatEvent.body ?: "",
                                        chatEvent.createdAt.formatToApi(), samePreviousAuthor, sameNextAuthor,
                                        previousIsLineItem, authorUi, chatEvent.isUpdatingATypingEvent
                                    )
                                )
                            }
                            // Each event's items come in the order text, attachments, then
                            // unfurled media.
                            items.addAll(attachments)
                            items.addAll(unfurledMedia)
                            uiEvents.addAll(items)
                        }
                        uiEvents
                    }
                    // The whole list replaces the previous events rather than being merged with
                    // them.
                    setState(state.copy(status = ChatStatus.MESSAGE, events = list))
                }
            }
            is SendMessage -> {
                // Without a running chat or one being created, the message goes through
                // fetchEvents. Otherwise it is sent directly.
                val chatInProgress = chatStateManager.isChatInProgress()
                val message = event.message
                if (!chatInProgress && !currentState.isCreatingChat) {
                    fetchEvents(message)
                } else {
                    CoroutineLauncher.launch(scope, null, SendChatMessage(this, message, null), 3)
                    // MessageSent is emitted right after the send is launched, before the send
                    // finishes.
                    sendEvent(MessageSent)
                }
            }
            is SaveEmail -> {
                CoroutineLauncher.launch(scope, null, SaveChatEmail(this, event.email, null), 3)
            }
            is ChatRetried -> {
                CoroutineLauncher.launch(scope, null, RetryChat(this, null), 3)
            }
            is OpenAttachment -> {
                CoroutineLauncher.launch(scope, null, OpenAttachmentFile(this, event.attachment, null), 3)
            }
            is SendSelectedAttachment -> {
                CoroutineLauncher.launch(scope, null, UploadAttachment(this, event.fileUri, null), 3)
            }
            is ResendFailedMessage -> {
                CoroutineLauncher.launch(scope, null, ResendChatMessage(this, event.id, null), 3)
            }
            is ResendFailedAttachment -> {
                CoroutineLauncher.launch(scope, null, RemoveChatMessage(this, event.id, null), 3)
            }
            is ChatResumed -> {
                CoroutineLauncher.launch(scope, null, SendTypingStarted(this, null), 3)
            }
            is ChatDismissed -> {
                CoroutineLauncher.launch(scope, null, SendTypingStopped(this, null), 3)
            }
            is ChatPaused -> {
                // A paused chat takes the same path as a closed one that did not come from back
                // navigation.
                endChatSession(false)
            }
            is SkipRating -> {
                CoroutineLauncher.launch(scope, null, SkipChatRating(this, null), 3)
            }
            is AttachmentButtonClicked -> {
                // Below the media cap the screen picks a file (ChatRatingRequested); at it, ChatAgentsLoaded.
                CoroutineLauncher.launch(scope, null, ResolveChatStateCoroutine(this, null), 3)
            }
            is ExitChatClick -> {
                // A chat in progress asks for confirmation first, and a chat awaiting a rating
                // asks to confirm skipping it. Only otherwise does the session end directly.
                if (chatStateManager.isChatInProgress()) {
                    sendEvent(ConfirmEndChat)
                } else if (!currentState.isAwaitingRating) {
                    endChatSession(event.fromBack)
                } else {
                    sendEvent(ConfirmSkipRating)
                }
            }
            is ChatScreenClosed -> {
                // Cleanup is launched, then the status is set to ENDED and rating is turned off.
                cleanUp()
                setState(currentState.copy(status = ChatStatus.ENDED, isRatingChat = false))
            }
        }
    }

    /**
     * This does nothing while the state is initial or already ended, so a second Finished update
     * does not end the chat twice.
     */
    fun endChatSession(reason: FinishedReason) {
        if (currentState == ChatViewState.initial || currentState.isChatEnded) {
            return
        }
        val chatEndedFactory = { defaultOptions() }
        // Holds the name to show, set by the branches below, and is passed to ResolveChatResult;
        // for the other reasons it stays null.
        val agentName = Ref.ObjectRef<String?>()
        val chatEndedReason: ChatActionResult = when (reason) {
            FinishedReason.STALE_UNASSIGNED -> ChatExited.instance
            FinishedReason.USER_END_CHAT_UNASSIGNED -> UserClosedChatInProgress.instance
            FinishedReason.USER_END_CHAT -> {
                val you = stringProvider.config.you
                // The configured label is resolved through the string resource, with "You" as the
                // fallback.
                agentName.element = stringProvider.resolve(R.string.hs_beacon_you, you, "You")
                chatEndedFactory.invoke()
            }
            FinishedReason.AGENT_END_CHAT -> {
                agentName.element = currentState.assignedAgent?.displayName
                chatEndedFactory.invoke()
            }
            // With no agents available, only ChatNoAgentsLoaded is sent. The return skips the
            // result coroutine and leaves the state unchanged.
            FinishedReason.NO_AGENTS_AVAILABLE -> {
                sendEvent(ChatNoAgentsLoaded.INSTANCE)
                return
            }
            else -> chatEndedFactory.invoke()
        }
        CoroutineLauncher.launch(scope, null, ResolveChatResult(this, agentName, null), 3)

        val showRatingScreen = (appConfig as BeaconPreferences).beaconConfig().messaging.chat.ratingsEnabled
        // Rating is offered only when ratings are enabled, the reason is DefaultOptions and an
        // agent was assigned. Example: AGENT_END_CHAT with an assigned agent and ratings on leads
        // to RATE_CHAT without cleanup. The same reason with no agent leads to cleanup and ENDED.
        if (showRatingScreen && chatEndedReason is DefaultOptions && currentState.assignedAgent != null) {
            setState(
                currentState.copy(
                    status = ChatStatus.RATE_CHAT, isRatingChat = true, chatEndedReason = chatEndedReason
                )
            )
        } else {
            cleanUp()
            setState(
                currentState.copy(status = ChatStatus.ENDED, chatEndedReason = chatEndedReason)
            )
        }
    }

    /**
     * When no chat is in progress, the state ends right here with UserClosedChatNotInProgress
     * carrying fromBack. EndChatRequest is launched in either case.
     */
    fun endChatSession(fromBack: Boolean) {
        if (!chatStateManager.isChatInProgress()) {
            cleanUp()
            setState(
                currentState.copy(
                    status = ChatStatus.ENDED, chatEndedReason = UserClosedChatNotInProgress(fromBack)
                )
            )
        }
        CoroutineLauncher.launch(scope, null, EndChatRequest(this, null), 3)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The stored events are observed again on every start, tied to the given lifecycle owner.
        chatEventRepository.chatEventDao.observeChatEventsWithAuthor().asLiveData().observe(owner, chatEventObserver)
        chatEventsLiveData.observe(owner, stateObserver)
        if (chatStateManager.isChatInProgress()) {
            chatEventSynchronizer.start()
        }
        val session = chatSession
        // A blank chat id counts as no chat, and no notification is cancelled for it.
        val chatId = (session.chatPreferences as ChatStatePreferences).chatId.takeUnless { it.isBlank() }
        if (chatId != null) {
            val notificationHelper = session.notificationPoster
            // The notification id is derived from the chat id.
            val notificationId = Math.abs(chatId.hashCode())
            (notificationHelper.notificationFactory as BaseNotificationFactory)
                .notifications.manager.cancel(notificationId)
        }
    }

    /** TaskDispatcher kind 13 written out here: the ended chat's options, both off while chat is off. */
    private fun defaultOptions(): DefaultOptions {
        // The transcript option comes from the chat messaging config, and the previous-messages
        // option comes from configOverrides. Example: chat enabled, transcript off and overrides
        // on give DefaultOptions(false, true).
        val settings = appConfig as BeaconPreferences
        val chatEnabled = settings.beaconConfig().messaging.chatEnabled
        val emailTranscriptEnabled = chatEnabled && settings.beaconConfig().messaging.chat.emailTranscriptEnabled
        val previousMessagesEnabled = chatEnabled && settings.configOverrides.enablePreviousMessages
        return DefaultOptions(emailTranscriptEnabled, previousMessagesEnabled)
    }

    /**
     * Each call launches a new ChatCleanup. Several paths call this, such as Ended,
     * ChatScreenClosed and both endChatSession overloads.
     */
    fun cleanUp() {
        CoroutineLauncher.launch(scope, null, ChatCleanup(this, null), 3)
    }
}
