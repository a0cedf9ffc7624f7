package app.chat4

import android.net.Uri
import app.chat2.Flag
import app.chat2.InitialState
import app.chat5.ChatState as ChatStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.domain.model.AttachmentUploadException
import com.melvinia.beacon.internal.presentation.extensions.formatName
import com.melvinia.beacon.ui.R
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * A job of ChatViewModel that CoroutineLauncher starts in the model's scope. Each takes the
 * continuation its compiled callers pass last (null: the launch supplies one).
 */
internal abstract class ChatJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    abstract suspend fun run()
}

/** OnCreate: the chat's state (agents online, the assigned agent, or why it ended) reaches the screen. */
internal class LoadChatState(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        // A running chat is refreshed from the server (which starts its sync); otherwise the stored one is read.
        val state = if (vm.chatStateManager.isChatInProgress()) vm.stateLoaders.sessionManager.refreshChatState() else vm.stateLoaders.loader.loadChatState()
        if (state != null) vm.handleAgentUpdate(state)
    }
}

/** The first message: it waits in the store while the chat is created on the server, then goes out. */
internal class FetchEvents(
    private val vm: ChatViewModel, private val message: String?, private val isUpdate: Boolean, continuation: Continuation<*>?,
) : ChatJob() {
    override suspend fun run() {
        val status = if (isUpdate) ChatStatus.CHAT_CREATION_UPDATE else vm.currentState.status
        vm.setState(vm.currentState.copy(status = status, isCreatingChat = true))
        try {
            if (message != null) vm.messageSender.sendMessage(message, ChatEventStatus.TO_UPLOAD)
            vm.chatStartCoordinator.startChat()
        } catch (e: Exception) {
            vm.errorHandler.handleChatCreationError(e, ChatViewModelLambda(vm, 1))
        } finally {
            vm.setState(vm.currentState.copy(isCreatingChat = false))
        }
    }
}

internal class SendChatMessage(private val vm: ChatViewModel, private val message: String, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() = vm.messageSender.sendMessage(message, ChatEventStatus.TO_UPLOAD)
}

/** The chat was created: the help bot greets. */
internal class SendChatbotGreeting(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() = vm.helpBot.send(vm.stringProvider.context.getString(R.string.hs_beacon_chat_bot_greeting))
}

/** The chat needs the customer's email: the help bot asks for it and the composer takes it. */
internal class SendChatbotEmailPrompt(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        vm.setState(vm.currentState.copy(status = ChatStatus.MISSING_EMAIL, emailRequired = true, isCreatingChat = false))
        vm.helpBot.send(vm.stringProvider.context.getString(R.string.hs_beacon_chat_bot_email_prompt))
    }
}

/** The chat awaits an agent: the help bot says so. The state is set first, before an agent can be assigned. */
internal class SendChatbotConfirmation(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        vm.setState(vm.currentState.copy(status = ChatStatus.AWAITING_AGENT))
        vm.helpBot.send(vm.stringProvider.context.getString(R.string.hs_beacon_chat_bot_confirmation))
    }
}

/** A valid email is kept as the customer's and the chat's creation is tried again; any other text is asked for again. */
internal class SaveChatEmail(private val vm: ChatViewModel, private val email: String, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        if (vm.localMessageSaver.saveLocalMessage(email) == Flag.DISABLED) {
            vm.setState(vm.currentState.copy(emailRequired = false))
            FetchEvents(vm, null, true, null).run()
        } else {
            SendChatbotEmailPrompt(vm, null).run()
        }
    }
}

/** After a failed creation: the chat is created again. */
internal class RetryChat(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        vm.setState(vm.currentState.copy(chatEndedReason = null))
        FetchEvents(vm, null, true, null).run()
    }
}

/** The screen opens the attachment: the local file the customer sent, else its address. */
internal class OpenAttachmentFile(private val vm: ChatViewModel, private val attachment: app.chat3.ChatMediaUi, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() = vm.sendEvent(OpenLocalFile(attachment.localUri ?: Uri.parse(attachment.url)))
}

/** A picked file is checked and copied, then queued for upload; a refused one is reported. */
internal class UploadAttachment(private val vm: ChatViewModel, private val uri: Uri, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        vm.sendEvent(AttachmentUploadStarted.INSTANCE)
        try {
            val upload = vm.attachmentUploader.prepareAttachment(uri)
            vm.chatAttachmentUploader.uploadAttachment(Uri.parse(upload.uri), upload.file)
        } catch (e: AttachmentUploadException) {
            vm.sendEvent(AttachmentUploadError(e))
        }
    }
}

/** A failed message is sent again. */
internal class ResendChatMessage(private val vm: ChatViewModel, private val eventId: String, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        try {
            vm.chatEventRepository.sendStoredEvent(eventId)
        } catch (e: Exception) {
            vm.errorHandler.handleChatMissingOrIgnore(e)
        }
    }
}

/**
 * A failed attachment (by its id or its event's) is sent again; the event the server answers the
 * upload with replaces (removes) the failed one.
 */
internal class RemoveChatMessage(private val vm: ChatViewModel, private val id: String, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        val events = vm.chatEventRepository.chatEventDao.observeChatEventsWithAuthor().first()
        val failed = events.firstOrNull { it.event.id == id || it.attachments.any { attachment -> attachment.id == id } } ?: return
        ResendChatMessage(vm, failed.event.id, null).run()
    }
}

internal class SendTypingStarted(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() = vm.typingIndicatorSender.sendTypingStatus(true)
}

internal class SendTypingStopped(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() = vm.typingIndicatorSender.sendTypingStatus(false)
}

/** The rating is skipped: the chat shows as ended and its local data goes. */
internal class SkipChatRating(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        vm.setState(vm.currentState.copy(status = ChatStatus.ENDED, isRatingChat = false))
        ChatCleanup(vm, null).run()
    }
}

/** The user ends a running chat: it finishes locally and on the server; the finish reaches the screen as an update. */
internal class EndChatRequest(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        if (vm.chatStateManager.isChatInProgress()) vm.endChatUseCase.endChat()
    }
}

/** Whoever ended the chat (the user or the agent) is named in a line item of the transcript. */
internal class ResolveChatResult(private val vm: ChatViewModel, private val agentName: Ref.ObjectRef<String?>, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        val name = agentName.element ?: return
        val text = vm.stringProvider.context.getString(R.string.hs_beacon_chat_ended_by).formatName(name)
        vm.lineItemSender.saveLineItem(text)
    }
}

/** After the chat: its sync stops and its local events, chat settings and files are cleared. */
internal class ChatCleanup(private val vm: ChatViewModel, continuation: Continuation<*>?) : ChatJob() {
    override suspend fun run() {
        vm.chatEventSynchronizer.stop()
        vm.cacheResetter.resetLocalCache()
    }
}
