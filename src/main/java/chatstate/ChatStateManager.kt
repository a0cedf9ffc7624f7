package chatstate

import android.content.Context
import android.net.ConnectivityManager
import app.chat.ChatPreferencesSource
import app.chat.ChatStatePreferences
import app.state.ChatState
import com.melvinia.beacon.internal.data.extensions.getStringOrEmpty
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Why a chat ended; NOT_FINISHED while none has. */
enum class FinishedReason {
    NOT_FINISHED, STALE_USER_ACTIVITY, STALE_UNASSIGNED, USER_END_CHAT, USER_END_CHAT_UNASSIGNED, AGENT_END_CHAT, NO_AGENTS_AVAILABLE,
}

/** What the chat's state holder posts as the chat moves on. */
interface ChatStateEvent

object ChatCreatedEvent : ChatStateEvent
object AwaitingAgentEvent : ChatStateEvent
data class AgentConnectedEvent(val agent: UserApi) : ChatStateEvent
/** The stored state changed under the screen (an agent left, an email is missing). */
object ChatStateSignal : ChatStateEvent
object ChatErrorSignal : ChatStateEvent
data class ChatFinishedEvent(val reason: FinishedReason) : ChatStateEvent

/** The chat's event bus: whoever observes [updates] hears each post. */
class ChatEventBus {
    private val flow = MutableSharedFlow<ChatStateEvent>(extraBufferCapacity = 64)
    val updates: SharedFlow<ChatStateEvent> = flow

    fun post(event: ChatStateEvent) {
        flow.tryEmit(event)
    }
}

/**
 * The chat's state: stored by name in the chat preferences (CHAT_STATE, FINISHED_REASON), and
 * posted on one bus as it changes.
 */
class ChatStateManager(
    private val context: Context,
    val statePreferences: ChatStatePreferences,
    val events: ChatEventBus,
) {
    val preferences: ChatPreferencesSource get() = statePreferences
    val eventBus: ChatEventBus get() = events
    val signals: ChatEventBus get() = events
    val updates: SharedFlow<ChatStateEvent> get() = events.updates

    /** The stored state; IDLE when none is. */
    val state: ChatState
        get() = ChatState.valueOf(statePreferences.prefs.getStringOrEmpty("com.melvinia.beacon.CHAT_STATE", "IDLE"))

    val finishedReason: FinishedReason
        get() = FinishedReason.valueOf(statePreferences.prefs.getStringOrEmpty("com.melvinia.beacon.FINISHED_REASON", "NOT_FINISHED"))

    fun isChatInProgress(): Boolean =
        state == ChatState.CREATED || state == ChatState.AWAITING_AGENT || state == ChatState.STARTED

    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** Ends the chat locally: the reason is kept, the state goes IDLE, and the end is posted. */
    fun finish(reason: FinishedReason) {
        statePreferences.prefs.edit().putString("com.melvinia.beacon.FINISHED_REASON", reason.name).apply()
        statePreferences.saveChatState(ChatState.IDLE)
        events.post(ChatFinishedEvent(reason))
    }

    fun finished(reason: FinishedReason) = finish(reason)
}
