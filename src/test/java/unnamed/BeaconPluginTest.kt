/*
 * Robolectric tests of the plugin end to end. setUp serves beacon "b1" from a local BeaconServer,
 * points the API and CDN endpoints at it and attaches a BeaconPlugin to a fresh messenger;
 * tearDown clears Koin and closes the server. Each test plays the Dart side through call, then
 * checks what the plugin left behind: the beacon id and email in the SDK's shared preferences,
 * customer records on the server, or the activity intent Robolectric recorded as started. A failed
 * call comes back as a three-element reply instead of [null].
 */
package unnamed

import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity
import com.melvinia.beacon.stub.BeaconServer
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeaconPluginTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started while the test instance is built, so each test has its own server, which tearDown
     * closes.
     */
    private val server = BeaconServer().start()
    private val messenger = BinaryMessenger()
    private val settings = HSBeaconSettings("b1", false, null, true, true, false, true, ContactMode.NEUTRAL)
    /**
     * A getter, so each read wraps the preferences file anew and sees whatever the plugin has
     * written since the last read.
     */
    private val preferences get() = BeaconPreferences(app.getSharedPreferences("com.melvinia.beacon", 0))

    @Before
    fun setUp() {
        server.putBeacon("b1", """{"id":"b1","name":"Help","docsEnabled":true,"messagingEnabled":true}""")
        // Set before the plugin is attached, so every request the calls cause goes to this test's
        // server.
        BeaconEndpoints.apiBaseUrl = server.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl()
        BeaconPlugin(app).onAttachedToEngine(messenger)
    }

    @After
    fun tearDown() {
        // Clears the global Koin context, so no graph outlives this test.
        stopKoin()
        server.close()
    }

    /** What the Dart side does: one call on a channel, answered synchronously by the in-process messenger. */
    private fun call(method: String, message: Any?): List<*> {
        var reply: Any? = null
        BasicMessageChannel(messenger, BeaconMessageCodec, null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.$method")
            .send(message) { reply = it }
        // A missing reply leaves null and this cast throws, so a call the plugin never answers
        // fails the test.
        return reply as List<*>
    }

    @Test
    fun setupIdentifyOpenAndClearRunTheSession() {
        assertEquals(listOf(null), call("setup", listOf(settings)))
        assertEquals("b1", preferences.beaconId)

        assertEquals(listOf(null), call("identify", listOf(HSBeaconUser("jane@example.com", "Jane", null, null, null, mapOf("plan" to "pro")))))
        assertNotNull(server.customer("b1", "jane@example.com"))

        assertEquals(listOf(null), call("open", listOf(settings, MessagingOption.ASK.raw, null)))
        // Reading nextStartedActivity takes the intent off Robolectric's queue, so each open is
        // matched with the one screen it started.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals("ASK", started.getStringExtra(HomeActivity.EXTRA_TAB))

        assertEquals(listOf(null), call("clear", null))
        assertFalse(preferences.hasEmail())
    }

    @Test
    fun openWithArticleContactFormPreviousMessagesOrChatStartsThatScreen() {
        // The raw option values go over the channel as the codec sends them. Each open is read
        // back before the next one, which pairs each option with its screen in order.
        call("open", listOf(settings, MessagingOption.ARTICLE.raw, "a1"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, started.component!!.className)
        assertEquals("a1", started.getStringExtra(ArticleActivity.EXTRA_ARTICLE_ID))

        call("open", listOf(settings, MessagingOption.CONTACT_FORM.raw, null))
        assertEquals(SendMessageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        call("open", listOf(settings, MessagingOption.PREVIOUS_MESSAGES.raw, null))
        assertEquals(ConversationsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        call("open", listOf(settings, MessagingOption.CHAT.raw, null))
        assertEquals(ChatActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun identifyingAnotherUserKeepsNoneOfThePreviousUsersDetails() {
        call("setup", listOf(settings))
        call("identify", listOf(HSBeaconUser("kim@corp.io", "Kim Park", "Corp", "CTO", null, mapOf("plan" to "gold"))))
        call("identify", listOf(HSBeaconUser("lee@corp.io", "Lee", null, null, null, null)))
        // Both users share beacon b1. The second identify carries only a name, so any company or
        // job title on its record could only have come from the first user.
        val lee = server.customer("b1", "lee@corp.io")!!
        assertEquals("Lee", lee["name"])
        assertNull(lee["company"])
        assertNull(lee["jobTitle"])
    }

    @Test
    fun anInvalidEmailIsNotKeptNorSent() {
        call("setup", listOf(settings))
        // An invalid email still gets the success reply [null]; its effect shows only in the
        // preferences and on the server.
        assertEquals(listOf(null), call("identify", listOf(HSBeaconUser("not-an-email", null, null, null, null, null))))
        assertFalse(preferences.hasEmail())
        assertNull(server.customer("b1", "not-an-email"))
    }

    @Test
    fun openingAnUnknownBeaconAnswersTheError() {
        // Beacon "nope" was never put on the server, and this test runs no setup before the open.
        val unknown = HSBeaconSettings("nope", false, null, null, null, null, true, null)
        val reply = call("open", listOf(unknown, MessagingOption.DOCS.raw, null))
        assertEquals(3, reply.size)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
