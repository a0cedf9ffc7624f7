/*
 * Inflates the real chat screen layout in a Robolectric activity and drives its header through a
 * ChatStateMachine and a ChatHeaderPresenter. Events are sent to the ChatController that Koin
 * registers under the CV_CHAT_HEADER name. After each send the main looper is advanced two seconds
 * so that posted work and MotionLayout transitions finish. The test then compares the
 * MotionLayout's current constraint set and the state machine's state. chatLayout starts Koin for
 * each test, and tearDown stops it.
 */
package app.chat.header

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import agents.AgentsData
import app.chat3.AuthorUi
import app.chat4.ChatHeaderState
import app.chat4.ChatStateMachine
import app.di.BeaconKoin
import app.header.HeaderSavedState
import app.header.HeaderType
import app.reflect.KoinHelper
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.ui.R
import controller.ChatController
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat header's MotionLayout follows the chat: agents waiting, an agent assigned, the chat ended. */
@RunWith(RobolectricTestRunner::class)
class ChatHeaderTest {
    @After
    fun tearDown() = stopKoin()

    /** The chat screen's layout in a plain activity, on the app's Koin graph. */
    private fun chatLayout(): AppCompatActivity {
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        // The theme is set on the activity before setup, so it is already in place when onCreate
        // inflates anything.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        activity.setContentView(R.layout.hs_beacon_activity_chat)
        return activity
    }

    @Test
    fun headerMovesFromWaitingToAssignedToEnded() {
        val activity = chatLayout()
        val motionLayout = activity.findViewById<MotionLayout>(R.id.chatMotionLayout)!!
        val stateMachine = ChatStateMachine(motionLayout)
        // The presenter is not stored. Constructing it is enough to link the header controller to
        // the state machine, as the later sends show.
        ChatHeaderPresenter(motionLayout, stateMachine)
        val controller = KoinHelper.getKoin().get<ChatController>(named("CV_CHAT_HEADER"))
        // Advances the main looper's clock by two seconds, running every task that falls due
        // within that time.
        fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle()
        assertEquals(ChatHeaderState.ENTRY_POINT, stateMachine.currentState)

        controller.send(ChatReloadEvent)
        settle()
        controller.send(ChatRefreshEvent)
        settle()
        // Reload followed by refresh leaves the header on the collapsed agents constraint set.
        assertEquals(R.id.hs_beacon_chat_header_cs_agents_collapsed, motionLayout.currentState)

        controller.send(ChatEndRequestEvent)
        settle()
        assertEquals(R.id.hs_beacon_chat_header_cs_agent_assigned_expanded, motionLayout.currentState)
        assertEquals(ChatHeaderState.ASSIGNED_AGENT_EXPANDED, stateMachine.currentState)

        controller.send(ChatResetEvent)
        settle()
        assertEquals(R.id.hs_beacon_chat_header_cs_chat_ended, motionLayout.currentState)
        assertEquals(ChatHeaderState.CHAT_ENDED, stateMachine.currentState)
    }

    @Test
    fun theBackButtonReadsBackAndASavedAgentIsRestoredUnderAnEmptyTitle() {
        val activity = chatLayout()
        val motionLayout = activity.findViewById<MotionLayout>(R.id.chatMotionLayout)!!
        ChatHeaderPresenter(motionLayout, ChatStateMachine(motionLayout))
        // The back button's accessibility label is checked as the English resources give it.
        assertEquals("Back", activity.findViewById<View>(R.id.btnBack)!!.contentDescription)

        val agent = AuthorUi(7L, AuthorType.agent, "Ana Agent", "AA", null)
        KoinHelper.getKoin().get<ChatController>(named("CV_CHAT_HEADER"))
            .send(HeaderSavedState(HeaderType.ASSIGNED_AGENT, "", "", AgentsData(listOf(BeaconAgent(7, "Ana Agent", "AA"))), agent))
        assertEquals("Ana Agent", activity.findViewById<TextView>(R.id.assignedAgentName)!!.text.toString())
    }
}
