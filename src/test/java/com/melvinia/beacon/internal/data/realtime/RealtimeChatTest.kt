/*
 * Exercises the realtime path of a chat with ChatStandIns, which holds a chat server and a
 * realtime server. chatTakenByAnAgent starts a chat, starts ChatEventSynchronizerService, waits
 * until it has subscribed to the chat's private and presence channels, then has agent 7 join. The
 * tests read stored chat events through ChatEventDao and the chat's state through
 * ChatStateManager, polling with waitFor because updates arrive on other threads.
 */
package com.melvinia.beacon.internal.data.realtime

import app.chat2.ChatStartCoordinator
import app.chat2.TypingIndicatorSender
import app.reflect.KoinHelper
import app.state.ChatState
import chatstate.ChatStateManager
import chatstate.FinishedReason
import com.melvinia.beacon.internal.data.local.db.ChatEventDao
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.melvinia.beacon.stub.ChatServer
import com.melvinia.beacon.stub.ChatStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An agent's actions reach the store and the chat's state through the realtime stand-in, and the user's typing reaches it. */
@RunWith(RobolectricTestRunner::class)
class RealtimeChatTest {
    private val standIns = ChatStandIns()
    /**
     * Getters, so each read goes to what standIns holds at that moment.
     */
    private val chat get() = standIns.chat
    private val realtime get() = standIns.realtime
    private val koin get() = KoinHelper.getKoin()

    @After
    fun tearDown() = standIns.stop()

    /**
     * Polls every 20 ms and fails with the given description once ten seconds pass without the
     * condition holding.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /**
     * first takes the flow's current list of events with their authors once instead of staying
     * subscribed.
     */
    private fun events(): List<ChatEventDao.EventFull> = runBlocking { koin.get<ChatEventDao>().observeChatEventsWithAuthor().first() }

    /** Starts a chat, syncs it over both channels, and lets agent 7 take it. */
    private suspend fun chatTakenByAnAgent(): ChatServer.Chat {
        standIns.start("""{"id":"b1","messagingEnabled":true,"messaging":{"chatEnabled":true}}""")
        koin.get<ChatStartCoordinator>().startChat()
        val started = chat.lastChat()

        koin.get<ChatEventSynchronizerService>().start()
        // One subscriber on each channel means the service listens on both before the agent acts.
        waitFor("both channels") { realtime.subscribers(started.privateChannel()) == 1 && realtime.subscribers(started.presenceChannel()) == 1 }

        chat.agentJoins(started.id, 7)
        // The agent joining moves the chat state to STARTED.
        waitFor("the agent") { koin.get<ChatStateManager>().state == ChatState.STARTED }
        return started
    }

    @Test
    fun anAgentJoinsAndRepliesAndTheUsersTypingGoesOut() = runBlocking {
        val started = chatTakenByAnAgent()
        // Joining also stores a line naming the agent.
        waitFor("the line item") { events().any { it.event.body == "Connected to Ana Agent" } }

        chat.agentReplies(started.id, "Hi, how can I help?")
        waitFor("the reply") { events().any { it.event.body == "Hi, how can I help?" } }
        val reply = events().single { it.event.body == "Hi, how can I help?" }
        // The reply is stored as RECEIVED with its author resolved to the agent's display name.
        assertEquals(ChatEventStatus.RECEIVED, reply.event.status)
        assertEquals("Ana Agent", reply.author?.displayName)

        koin.get<TypingIndicatorSender>().sendTypingStatus(true)
        // Typing goes out as a client event on the presence channel, not the private one.
        waitFor("the typing") { realtime.clientEvents.any { it.event == "client-user-typing" && it.channel == started.presenceChannel() } }
    }

    @Test
    fun theServerEndingTheChatForInactivityEndsIt() = runBlocking {
        val started = chatTakenByAnAgent()
        val state: ChatStateManager = koin.get()
        // The server's inactivity end on the private channel sets the finished reason to
        // STALE_USER_ACTIVITY.
        realtime.publish(started.privateChannel(), "chat-ended-inactive", """{"data":{"chatId":"${started.id}"}}""")
        waitFor("the end") { state.finishedReason == FinishedReason.STALE_USER_ACTIVITY }
    }
}
