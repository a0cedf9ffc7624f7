/*
 * Drives ChatRatingPresenter on the real chat layout against a local BeaconServer and ChatServer,
 * starting a chat with agent 7 before each test and collecting every ChatStateEvent from
 * ChatEventBus into closed. Setup dispatches RateChatEvent so the rating panel is up; the tests
 * then press buttons on the binding and check what the chat server recorded, the MotionLayout
 * state reached and the close event posted. settle runs posted work and transitions on the main
 * looper between steps.
 */
package chat.rating

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.motion.widget.MotionLayout
import app.chat2.ChatStartCoordinator
import app.chat3.AuthorUi
import app.chat4.ChatStateMachine
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import chatstate.ChatEventBus
import chatstate.ChatStateEvent
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.ChatServer
import com.melvinia.beacon.ui.R
import events.ChatClosedEvent
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rating panel on the chat screen's layout, rating a chat on the chat stand-in through its buttons. */
@RunWith(RobolectricTestRunner::class)
class ChatRatingTest {
    private val beacon = BeaconServer().start()
    private val chat = ChatServer().start()
    private lateinit var presenter: ChatRatingPresenter
    private val closed = mutableListOf<ChatStateEvent>()

    /**
     * idleFor moves the main looper's clock a second forward, running anything due in that time,
     * such as MotionLayout transitions.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Before
    fun setUp() {
        val config = """{"id":"b1","messagingEnabled":true,"messaging":{"chatEnabled":true,"ratingsEnabled":true},"display":{"color":"#32A8D9"}}"""
        beacon.putBeacon("b1", config)
        BeaconEndpoints.apiBaseUrl = beacon.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = beacon.cdnBaseUrl()
        // All three base URLs point at the local servers before the graph starts.
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        val koin = KoinHelper.getKoin()
        koin.get<BeaconPreferences>().setBeaconId("b1")
        // The same JSON the server holds is stored as the local config, with chat and ratings on.
        koin.get<BeaconPreferences>().setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config))
        // Agent 7 is put online; the AuthorUi dispatched below carries the same id, name and
        // initials.
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
        // runBlocking waits for startChat, so lastChat has a chat to inspect in the tests.
        runBlocking { koin.get<ChatStartCoordinator>().startChat() }
        // Unconfined starts the collector on this thread at once, so it is subscribed before any
        // close event can be posted.
        CoroutineScope(Dispatchers.Unconfined).launch { koin.get<ChatEventBus>().updates.collect { closed += it } }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        activity.setContentView(R.layout.hs_beacon_activity_chat)
        val motionLayout = activity.findViewById<MotionLayout>(R.id.chatMotionLayout)!!
        // The presenter and its state machine work on the same MotionLayout.
        presenter = ChatRatingPresenter(motionLayout, ChatStateMachine(motionLayout))
        presenter.store.dispatch(RateChatEvent(AuthorUi(7L, AuthorType.agent, "Ana Agent", "AA", null)))
        settle()
    }

    @After
    fun tearDown() {
        stopKoin()
        chat.close()
        beacon.close()
    }

    @Test
    fun aRatingWithItsCommentReachesTheServer() {
        presenter.binding.positiveRating.performClick()
        settle()
        presenter.binding.ratingFeedbackEditMode.setText("Quick and kind")
        presenter.binding.btnDone.performClick()
        val deadline = System.currentTimeMillis() + 5000
        // The rating is sent off the main thread; the loop idles the looper until the server
        // records a rating or five seconds pass.
        while (chat.lastChat().rating == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        settle()

        // A positive rating reaches the server as 1, with the typed comment beside it.
        assertEquals(1, chat.lastChat().rating)
        assertEquals("Quick and kind", chat.lastChat().ratingComments)
        assertEquals(ChatRatingPresenter.STATE_RATE_ON_RATING_SENT, presenter.motionLayout.currentState)
        presenter.binding.ratingConfirmation.ratingConfirmationButton.performClick()
        // Only the confirmation button posts the close event, carrying the positive rating.
        assertEquals(listOf(ChatClosedEvent(Rating.POSITIVE)), closed)
    }

    @Test
    fun skippingWithTypedCommentsAsksFirstAndSendsNothing() {
        presenter.binding.neutralRating.performClick()
        presenter.binding.ratingFeedbackEditMode.setText("Hmm")
        // With a comment typed, No thanks asks first: a dialog shows and nothing is closed yet.
        presenter.binding.btnNoThanks.performClick()
        settle()
        assertEquals(listOf<ChatStateEvent>(), closed)

        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming closes the chat with a null rating and nothing rated on the server.
        settle()
        assertEquals(listOf(ChatClosedEvent(null)), closed)
        assertNull(chat.lastChat().rating)
    }
}
