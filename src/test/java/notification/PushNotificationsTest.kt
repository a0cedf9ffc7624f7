/*
 * Tests help-desk pushes end to end under Robolectric. setUp serves a chat-enabled beacon, points
 * the SDK at local help-desk and chat servers, starts the graph with the same config, and puts
 * agent 7 online. reply builds the data map in which an agent's reply arrives, push hands such a
 * map to BeaconPush and blocks until its job ends, and sendAction fires a notification action,
 * adding reply text to one that takes input. The tests check the model a map parses to, the
 * messaging notification with its actions, and what replying and marking as read do.
 */
package notification

import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import app.chat.ChatStatePreferences
import app.chat2.ChatStartCoordinator
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import chat.notification.ChatReplyNotification
import chat.notification.EmptyNotification
import chat.notification.NotificationFactory
import com.melvinia.beacon.BeaconPush
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.presentation.push.receiver.ReplyReceiver
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.ChatServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A help-desk push as the host's messaging service hands it to the SDK, and the notification's actions. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest {
    /**
     * Both servers start with the test instance and are closed in tearDown.
     */
    private val beacon = BeaconServer().start()
    private val chat = ChatServer().start()
    /**
     * These are read through getters, so each use asks for the current application and its
     * notification manager.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val manager get() = context.getSystemService(NotificationManager::class.java)

    @Before
    fun setUp() {
        val config = """{"id":"b1","messagingEnabled":true,"messaging":{"chatEnabled":true},"display":{"color":"#32A8D9"}}"""
        beacon.putBeacon("b1", config)
        BeaconEndpoints.apiBaseUrl = beacon.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = beacon.cdnBaseUrl()
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconKoin.start(context)
        val preferences: BeaconPreferences = KoinHelper.getKoin().get()
        preferences.setBeaconId("b1")
        // The stored config is parsed from the served JSON, so the SDK sees the same settings
        // either way.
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
     * eventId is built from the body, so reply("c1", "Hi") carries eventId "e-Hi", the value the
     * expected model holds; different bodies give different event ids.
     */
    private fun reply(chatId: String, body: String) = mapOf(
        "twi_action" to "BEACON_CHAT_AGENT_REPLY", "twi_title" to "Ana Agent", "twi_body" to body,
        "chatId" to chatId, "eventId" to "e-$body", "agentDisplayName" to "Ana Agent",
    )

    /**
     * runBlocking with join waits until the job returned by onMessageReceived completes, so the
     * notification is posted before push returns.
     */
    private fun push(data: Map<String, String>) = runBlocking { BeaconPush.onMessageReceived(context, data).join() }

    private fun shown(): List<Notification> = shadowOf(manager).allNotifications

    /**
     * Only an action with remote inputs gets the reply text, which is added to the fill-in intent
     * under ReplyReceiver.KEY_REPLY as RemoteInput results. Sending the PendingIntent then
     * delivers it, and the looper run lets the receiver handle it.
     */
    private fun sendAction(action: Notification.Action, reply: String? = null) {
        val fillIn = android.content.Intent()
        action.remoteInputs?.let {
            RemoteInput.addResultsToIntent(it, fillIn, Bundle().apply { putCharSequence(ReplyReceiver.KEY_REPLY, reply) })
        }
        action.actionIntent.send(context, 0, fillIn)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPushMapBecomesItsModelAndAnUnknownActionTheEmptyOne() {
        assertEquals(
            ChatReplyNotification("BEACON_CHAT_AGENT_REPLY", "c1", "e-Hi", "Ana Agent", "Hi", "Ana Agent", null),
            NotificationFactory.create(reply("c1", "Hi")),
        )
        // Any twi_action other than the agent reply maps to the shared empty model.
        assertEquals(EmptyNotification.INSTANCE, NotificationFactory.create(mapOf("twi_action" to "OTHER", "twi_body" to "x")))
    }

    @Test
    fun anAgentsReplyShowsAMessagingNotificationAndTheNextOneAppends() {
        // A push with an unknown action posts nothing.
        push(mapOf("twi_action" to "SOMETHING_ELSE", "chatId" to "c1", "twi_body" to "x"))
        assertTrue(shown().isEmpty())

        push(reply("c1", "Hello, how can I help?"))
        push(reply("c1", "Are you still there?"))

        // The second reply updates the one notification instead of posting another, so both
        // messages sit in its messaging style in the order they arrived.
        val notification = shown().single()
        assertEquals("com.melvinia.beacon.chat", notification.channelId)
        val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)!!
        assertEquals(listOf("Hello, how can I help?", "Are you still there?"), style.messages.map { it.text.toString() })
        // The last message's sender is the agent display name taken from the push.
        assertEquals("Ana Agent", style.messages.last().person!!.name)
        // Reply comes before Mark as read.
        assertEquals(listOf("Reply", "Mark as read"), notification.actions.map { it.title.toString() })
        assertEquals(
            "com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity",
            shadowOf(notification.contentIntent).savedIntent.component!!.className,
        )
        // The tap opens the chat screen: the app declares it.
        assertNotNull(context.packageManager.resolveActivity(shadowOf(notification.contentIntent).savedIntent, 0))
    }

    @Test
    fun replyingSendsTheTextIntoTheChatAndMarkAsReadClearsTheNotification() {
        // Starting a chat first gives the chat state an id to address the pushes to.
        runBlocking { KoinHelper.getKoin().get<ChatStartCoordinator>().startChat() }
        val chatId = KoinHelper.getKoin().get<ChatStatePreferences>().chatId

        push(reply(chatId, "Hello"))
        // The action that takes input is the reply action.
        sendAction(shown().single().actions.first { it.remoteInputs != null }, "Thanks, all sorted")
        val end = System.currentTimeMillis() + 10_000
        // Polls in real time for up to 10 s until the reply clears the notification.
        while (shown().isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        // The chat server holds exactly one event, whose body is the text typed into the reply.
        assertEquals(listOf("Thanks, all sorted"), chat.lastChat().events.map { it["body"] })
        assertTrue(shown().isEmpty())

        push(reply(chatId, "Glad to help"))
        // The mark-as-read action is found by its semantic action rather than its title, and it
        // clears the notification with no wait.
        sendAction(shown().single().actions.first { it.semanticAction == Notification.Action.SEMANTIC_ACTION_MARK_AS_READ })
        assertTrue(shown().isEmpty())
    }
}
