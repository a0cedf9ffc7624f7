package chat.rating

import android.os.Looper
import app.chat2.ChatStartCoordinator
import app.chat3.AuthorUi
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.ChatServer
import kotlinx.coroutines.runBlocking
import mvi.ControllerHost
import mvi.Store
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rating panel's store from the SDK's graph, rating a chat on the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatRatingTest : ControllerHost<RatingState, RatingEvent> {
    private val beacon = BeaconServer().start()
    private val chat = ChatServer().start()
    override lateinit var store: Store
    private val events = mutableListOf<RatingEvent>()

    override fun render(state: RatingState) {}

    override fun onEvent(event: RatingEvent) {
        events += event
    }

    @Before
    fun setUp() {
        val config = """{"id":"b1","messagingEnabled":true,"messaging":{"chatEnabled":true,"ratingsEnabled":true}}"""
        beacon.putBeacon("b1", config)
        BeaconEndpoints.apiBaseUrl = beacon.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = beacon.cdnBaseUrl()
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        val koin = KoinHelper.getKoin()
        koin.get<BeaconPreferences>().setBeaconId("b1")
        koin.get<BeaconPreferences>().setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config))
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
        runBlocking { koin.get<ChatStartCoordinator>().startChat() }
        store = koin.get(named("CV_CHAT_RATING"))
        store.attach(this)
        store.dispatch(RateChatEvent(AuthorUi(7L, AuthorType.agent, "Ana Agent", "AA", null)))
    }

    @After
    fun tearDown() {
        stopKoin()
        chat.close()
        beacon.close()
    }

    @Test
    fun aRatingWithItsCommentReachesTheServer() {
        store.dispatch(PositiveRatingEvent)
        store.dispatch(CommentsChangedEvent("Quick and kind"))
        store.dispatch(SendRatingEvent("Quick and kind"))
        val deadline = System.currentTimeMillis() + 5000
        while (chat.lastChat().rating == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))

        assertEquals(1, chat.lastChat().rating)
        assertEquals("Quick and kind", chat.lastChat().ratingComments)
        assertEquals(RatingTransition.RATING_SENT, (store as ChatRatingViewModel).state.transition)
    }

    @Test
    fun skippingWithTypedCommentsAsksFirstAndSendsNothing() {
        store.dispatch(NeutralRatingEvent)
        store.dispatch(CommentsChangedEvent("Hmm"))
        store.dispatch(SkipRatingEvent)
        assertEquals(listOf<RatingEvent>(ChatDiscardEvent), events)

        store.dispatch(SkipRatingEvent)
        assertEquals(ChatCloseEvent(null), events.last())
        assertNull(chat.lastChat().rating)
    }
}
