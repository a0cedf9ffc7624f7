/*
 * Exercises ChatViewModel, taken from Koin with a SavedStateHandle parameter, against ChatStandIns
 * started with a config that turns on chat and ratings. started drives the model as an activity
 * would: a RESUMED lifecycle owner observes it, every pending event is collected into effects, and
 * OnCreate is dispatched. Tests then dispatch actions and poll with waitFor until the model's
 * state, the chat server or the realtime channels reach the expected point.
 */
package app.chat4

import android.os.Parcel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.SavedStateHandle
import app.chat2.ChatStartCoordinator
import app.chat3.ChatEventUi
import app.chat5.ChatState
import app.mvi.ViewEvent
import app.reflect.KoinHelper
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.runBlocking
import com.melvinia.beacon.stub.ChatStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The chat screen's view model from the SDK's graph, against the chat and realtime stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelTest {
    private val standIns = ChatStandIns()
    /**
     * These are getters, so each read goes through standIns and returns what its start set up.
     */
    private val chat get() = standIns.chat
    private val realtime get() = standIns.realtime
    private val koin get() = KoinHelper.getKoin()
    private val effects = mutableListOf<ViewEvent>()

    @Before
    fun setUp() = standIns.start("""{"id":"b1","display":{"color":"#3366ff"},"messagingEnabled":true,"messaging":{"chatEnabled":true,"chat":{"ratingsEnabled":true}}}""")

    @After
    fun tearDown() = standIns.stop()

    private fun waitFor(what: String, condition: () -> Boolean) = standIns.waitFor(what, condition)

    /** The model as the activity holds it: started with the screen, its effects observed. */
    private fun started(handle: SavedStateHandle = SavedStateHandle()): ChatViewModel {
        val model: ChatViewModel = koin.get { parametersOf(handle) }
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        // The owner is already RESUMED when the model is added, so LifecycleRegistry immediately
        // delivers every event up to resume to it.
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.addObserver(model)
        // Only events still pending are recorded, so effects lists the one-off view events in the
        // order they were emitted.
        model.events.observeForever { if (it.pending) effects.add(it.content) }
        model.dispatch(OnCreate(false))
        return model
    }

    @Test
    fun aFirstMessageStartsTheChatAnAgentJoinsAndEndsItAndTheStateIsSaved() {
        val handle = SavedStateHandle()
        val model = started(handle)
        // The first message is sent only after the agents have loaded.
        waitFor("the agents") { model.currentState.status == ChatState.AGENTS_LOADED }

        model.dispatch(SendMessage("Hello"))
        waitFor("the chat") { chat.lastChat()?.events?.any { it["body"] == "Hello" } == true }
        waitFor("the message shown") { model.currentState.events.any { it is ChatEventUi && it.body == "Hello" } }
        val started = chat.lastChat()
        // The new chat's private and presence channels must each have exactly one subscriber
        // before the agent joins, so the realtime events that follow reach the model.
        waitFor("both channels") { realtime.subscribers(started.privateChannel()) == 1 && realtime.subscribers(started.presenceChannel()) == 1 }

        chat.agentJoins(started.id, 7)
        waitFor("the agent") { model.currentState.assignedAgent != null }
        assertEquals("Ana Agent", model.currentState.assignedAgent?.displayName)

        // Ratings are on and an agent was assigned: the ended chat asks for a rating.
        chat.agentEnds(started.id)
        waitFor("the rating") { model.currentState.isAwaitingRating }
        assertTrue(model.currentState.chatEndedReason is DefaultOptions)

        // The state outlives the process: parceled out of the handle and back into a new model.
        val parcel = Parcel.obtain()
        // The state stored under STATE_KEY is written to a Parcel and read back. A new model built
        // from a handle holding that copy must start with an equal state.
        parcel.writeParcelable(handle.get<ChatViewState>(BaseViewModel.STATE_KEY), 0)
        // This rewinds the parcel. Without it, the read would start after the written data.
        parcel.setDataPosition(0)
        val restored = SavedStateHandle(mapOf(BaseViewModel.STATE_KEY to parcel.readParcelable<ChatViewState>(javaClass.classLoader)))
        assertEquals(model.currentState, koin.get<ChatViewModel> { parametersOf(restored) }.currentState)
    }

    @Test
    fun exitAsksFirstWhileAChatRunsAndEndingItEndsItOnTheServer() {
        runBlocking { koin.get<ChatStartCoordinator>().startChat() }
        val model = started()
        // Waits until the model's state differs from ChatViewState.initial before any action is
        // dispatched.
        waitFor("the state") { model.currentState != ChatViewState.initial }

        // Exiting while a chat runs only emits ConfirmEndChat, and the server's chat has no end
        // time yet.
        model.dispatch(ExitChatClick(false))
        assertEquals(listOf<ViewEvent>(ConfirmEndChat), effects)
        assertNull(chat.lastChat().endedAt)

        // ChatPaused is the action the end-chat sheet dispatches. Here it ends the chat: the model
        // reaches ENDED with the user-closed reason, and the server records an end time.
        model.dispatch(ChatPaused.INSTANCE)
        waitFor("the end") { model.currentState.status == ChatState.ENDED }
        assertEquals(UserClosedChatInProgress.instance, model.currentState.chatEndedReason)
        assertNotNull(chat.lastChat().endedAt)
    }
}
