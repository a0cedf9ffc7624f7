package com.melvinia.beacon.internal.data.realtime

import app.chat2.ChatStartCoordinator
import app.chat2.TypingIndicatorSender
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.state.ChatState
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import chatstate.ChatStateManager
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.ChatServer
import com.melvinia.beacon.stub.RealtimeServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An agent's actions reach the store and the chat's state through the realtime stand-in, and the user's typing reaches it. */
@RunWith(RobolectricTestRunner::class)
class RealtimeChatTest {
    private val beacon = BeaconServer().start()
    private val realtime = RealtimeServer().begin()
    private val chat = ChatServer().start().attach(realtime)
    private val koin get() = KoinHelper.getKoin()

    @After
    fun tearDown() {
        koin.get<ChatEventSynchronizerService>().stop()
        stopKoin()
        chat.close()
        realtime.stopServer()
        beacon.close()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private fun events(): List<ChatEventDao.EventFull> = runBlocking { koin.get<ChatEventDao>().observeChatEventsWithAuthor().first() }

    @Test
    fun anAgentJoinsAndRepliesAndTheUsersTypingGoesOut() = runBlocking {
        val config = """{"id":"b1","messagingEnabled":true,"messaging":{"chatEnabled":true}}"""
        beacon.putBeacon("b1", config)
        BeaconEndpoints.apiBaseUrl = beacon.apiBaseUrl()
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconEndpoints.realtimeHost = realtime.host()
        BeaconEndpoints.realtimePort = realtime.port
        BeaconEndpoints.realtimeTls = false
        BeaconEndpoints.realtimeKey = realtime.key
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        val preferences: BeaconPreferences = koin.get()
        preferences.setBeaconId("b1")
        preferences.setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config))
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
        koin.get<ChatStartCoordinator>().startChat()
        val started = chat.lastChat()

        koin.get<ChatEventSynchronizerService>().start()
        waitFor("both channels") { realtime.subscribers(started.privateChannel()) == 1 && realtime.subscribers(started.presenceChannel()) == 1 }

        chat.agentJoins(started.id, 7)
        val state: ChatStateManager = koin.get()
        waitFor("the agent") { state.state == ChatState.STARTED }
        waitFor("the line item") { events().any { it.event.body == "Connected to Ana Agent" } }

        chat.agentReplies(started.id, "Hi, how can I help?")
        waitFor("the reply") { events().any { it.event.body == "Hi, how can I help?" } }
        val reply = events().single { it.event.body == "Hi, how can I help?" }
        assertEquals(ChatEventStatus.RECEIVED, reply.event.status)
        assertEquals("Ana Agent", reply.author?.displayName)

        koin.get<TypingIndicatorSender>().sendTypingStatus(true)
        waitFor("the typing") { realtime.clientEvents.any { it.event == "client-user-typing" && it.channel == started.presenceChannel() } }
    }
}
