/*
 * Runs the chat use cases from the Koin graph against a local BeaconServer and ChatServer. setUp
 * serves beacon b1 with chat enabled and points all three endpoint base URLs at the servers before
 * Koin starts. It then stores the beacon id and the parsed config and brings agent 7 online, so
 * each test begins with a configured beacon and one available agent. Each test calls the use cases
 * and checks both what the chat server recorded and what was stored locally.
 */
package app.chat2

import app.chat.ChatDataSource
import app.chat.ChatEventRepository
import app.chat.ChatStatePreferences
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.state.ChatState
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import chatstate.ChatStateManager
import chatstate.FinishedReason
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.UserApi
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.ChatServer
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat's use cases as the chat screen calls them, from the SDK's graph, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatUseCasesTest {
    private val beacon = BeaconServer().start()
    private val chat = ChatServer().start()
    /**
     * This is a getter, so every read asks KoinHelper for the current graph instead of holding one
     * from before setUp.
     */
    private val koin get() = KoinHelper.getKoin()

    @Before
    fun setUp() {
        val config = """{"id":"b1","messagingEnabled":true,"messaging":{"chatEnabled":true}}"""
        // The same JSON is served by the beacon server and stored locally, so both sides see chat
        // enabled.
        beacon.putBeacon("b1", config)
        BeaconEndpoints.apiBaseUrl = beacon.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = beacon.cdnBaseUrl()
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        val preferences: BeaconPreferences = koin.get()
        preferences.setBeaconId("b1")
        preferences.setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config))
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
    }

    @After
    fun tearDown() {
        stopKoin()
        chat.close()
        beacon.close()
    }

    /**
     * Blocks on the DAO lookup of an event and its author by id, so tests can read stored status
     * inline.
     */
    private fun stored(id: String): ChatEventDao.EventFull = runBlocking { koin.get<ChatEventDao>().getEventWithAuthor(id) }

    @Test
    fun startChatCreatesTheChatOnTheServerAndAwaitsAnAgent() = runBlocking {
        koin.get<ChatStartCoordinator>().startChat()

        val created = chat.lastChat()
        assertNotNull(created)
        assertEquals(created.id, koin.get<ChatStatePreferences>().chatId)
        assertEquals(ChatState.AWAITING_AGENT, koin.get<ChatStateManager>().state)
    }

    @Test
    fun aMessageIsStoredSentAndOneTheServerRefusesIsStoredFailedThenResent() = runBlocking {
        koin.get<ChatStartCoordinator>().startChat()
        val sender: ChatMessageSender = koin.get()

        // The body is sent with surrounding spaces. The server receives it trimmed, and the stored
        // event ends as SENT.
        sender.sendMessage("  Hello there ", ChatEventStatus.TO_UPLOAD)
        val first = chat.lastChat().events.single()
        assertEquals("Hello there", first["body"])
        assertEquals(ChatEventStatus.SENT, stored(first["id"] as String).event.status)

        // While the server refuses messages, the send leaves exactly one event stored as FAILED.
        // single fails the test if there are none or several.
        chat.refuseMessages = true
        sender.sendMessage("Are you there?", ChatEventStatus.TO_UPLOAD)
        val failed = koin.get<ChatEventDao>().loadChatEventsByStatus(ChatEventStatus.FAILED).single()
        chat.refuseMessages = false
        // Once the server accepts again, resending the stored event by id turns it SENT. The chat
        // then holds exactly the two bodies in send order, so the refused attempt was not recorded
        // on the server.
        koin.get<ChatEventRepository>().sendStoredEvent(failed.id)
        assertEquals(ChatEventStatus.SENT, stored(failed.id).event.status)
        assertEquals(listOf("Hello there", "Are you there?"), chat.lastChat().events.map { it["body"] })
    }

    @Test
    fun endingTheChatEndsItOnTheServer() = runBlocking {
        koin.get<ChatStartCoordinator>().startChat()
        koin.get<EndChatUseCase>().endChat()

        assertNotNull(chat.lastChat().endedAt)
        val state: ChatStateManager = koin.get()
        assertEquals(ChatState.IDLE, state.state)
        // No agent was assigned before the end, so the finish reason is the unassigned variant.
        assertEquals(FinishedReason.USER_END_CHAT_UNASSIGNED, state.finishedReason)
    }

    @Test
    fun endingTheChatInACancelledCoroutineStopsIt() = runBlocking {
        koin.get<ChatStartCoordinator>().startChat()
        var continued = false
        // The coroutine cancels itself before calling endChat. The flag set after endChat stays
        // false, so endChat does not return normally in a cancelled coroutine.
        launch { cancel(); koin.get<EndChatUseCase>().endChat(); continued = true }.join()
        assertFalse(continued)
    }

    @Test
    fun aStartedChatWithAnAgentIsResumedForConversationId1() = runBlocking {
        koin.get<ChatStartCoordinator>().startChat()
        // Saving agent 7 as a user and marking the state STARTED makes the loader report a
        // StartedState for conversation id 1.
        koin.get<ChatDataSource>().saveUser(UserApi(7, AuthorType.agent, "Ana Agent", "AA", null))
        koin.get<ChatStatePreferences>().saveChatState(ChatState.STARTED)
        assertTrue(koin.get<ChatStateLoader>().loadConversationState(1L) is StartedState)
    }

    @Test
    fun theBotTypingTwiceKeepsItsTypingEvent() = runBlocking {
        val typing: TypingEventController = koin.get()
        // The method is called twice with true. The typing event id is still present afterwards,
        // so the second call does not remove the event the first one added.
        typing.setHelpBotTyping(true)
        typing.setHelpBotTyping(true)
        assertTrue(koin.get<ChatEventRepository>().hasChatEvent("HELP_BOT_IS_TYPING_EVENT_ID"))
    }
}
