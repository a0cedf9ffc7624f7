package com.melvinia.beacon.internal.presentation.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.chat4.EndChatDialogFragment
import app.chat5.ChatState
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.realtime.ChatEventSynchronizerService
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.ChatServer
import com.melvinia.beacon.stub.PickedFiles
import com.melvinia.beacon.stub.RealtimeServer
import com.melvinia.beacon.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The chat screen as the app opens it, against the chat and realtime stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val beacon = BeaconServer().start()
    private val realtime = RealtimeServer().begin()
    private val chat = ChatServer().start().attach(realtime)

    @Before
    fun setUp() {
        val config = """{"id":"b1","display":{"color":"#3366ff"},"messagingEnabled":true,"messaging":{"chatEnabled":true,"chat":{"ratingsEnabled":true},"contactForm":{"allowAttachments":true}}}"""
        beacon.putBeacon("b1", config)
        BeaconEndpoints.apiBaseUrl = beacon.apiBaseUrl()
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconEndpoints.realtimeHost = realtime.host()
        BeaconEndpoints.realtimePort = realtime.port
        BeaconEndpoints.realtimeTls = false
        BeaconEndpoints.realtimeKey = realtime.key
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        val preferences: BeaconPreferences = KoinHelper.getKoin().get()
        preferences.setBeaconId("b1")
        preferences.setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config))
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
    }

    @After
    fun tearDown() {
        KoinHelper.getKoin().get<ChatEventSynchronizerService>().stop()
        stopKoin()
        chat.close()
        realtime.stopServer()
        beacon.close()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun ChatActivity.shows(text: String): Boolean {
        val recycler = binding.chatHistoryRecycler
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).any { i -> recycler.getChildAt(i).findViewById<TextView>(R.id.chatItemMessage)?.text?.toString() == text }
    }

    @Test
    fun aMessageStartsTheChatTheAgentShowsAndEndingItAsksForARatingThenShowsTheEnd() {
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        var activity = controller.get()
        waitFor("the agents") { activity.chatViewModel.currentState.chatViewStateUpdate == ChatState.AGENTS_LOADED }

        activity.binding.chatBottomBar.messageInput.setText("Hello")
        activity.binding.chatBottomBar.sendButton.performClick()
        waitFor("the message on the server") { chat.lastChat()?.events?.any { it["body"] == "Hello" } == true }
        waitFor("the message shown") { activity.shows("Hello") }
        val started = chat.lastChat()
        waitFor("both channels") { realtime.subscribers(started.privateChannel()) == 1 && realtime.subscribers(started.presenceChannel()) == 1 }

        chat.agentJoins(started.id, 7)
        waitFor("the agent in the header") { activity.binding.assignedAgentName.text.toString() == "Ana Agent" }

        // A configuration change keeps the transcript and the agent.
        controller.recreate()
        activity = controller.get()
        waitFor("the transcript again") { activity.shows("Hello") }
        assertEquals("Ana Agent", activity.binding.assignedAgentName.text.toString())

        // Exit asks first; the sheet's End chat ends it on the server and the rating panel shows.
        activity.binding.btnExit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("endChat") as EndChatDialogFragment
        sheet.dialog!!.findViewById<View>(R.id.endChat)!!.performClick()
        waitFor("the end on the server") { chat.lastChat().endedAt != null }
        waitFor("the rating") { activity.binding.btnNoThanks.visibility == View.VISIBLE }

        // No thanks skips the rating: the ended view shows and the composer is gone.
        activity.binding.btnNoThanks.performClick()
        waitFor("the end") { activity.binding.chatEndedView.visibility == View.VISIBLE && activity.binding.btnNoThanks.visibility != View.VISIBLE }
        assertEquals(View.GONE, activity.binding.chatBottomBar.visibility)
        assertNotNull(activity.chatViewModel.currentState.chatEndedReason)
    }
    @Test
    fun aPickedFileGoesToTheChatOnceAnAgentAllowsAttachments() {
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        waitFor("the agents") { activity.chatViewModel.currentState.chatViewStateUpdate == ChatState.AGENTS_LOADED }
        assertEquals(View.GONE, activity.binding.chatBottomBar.attachButton.visibility)
        activity.binding.chatBottomBar.messageInput.setText("Here is the receipt")
        activity.binding.chatBottomBar.sendButton.performClick()
        waitFor("the chat") { chat.lastChat()?.events?.isNotEmpty() == true && realtime.subscribers(chat.lastChat().presenceChannel()) == 1 }
        chat.agentJoins(chat.lastChat().id, 7)
        waitFor("the attach button") { activity.binding.chatBottomBar.attachButton.visibility == View.VISIBLE }

        activity.binding.chatBottomBar.attachButton.performClick()
        waitFor("the picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "receipt.pdf").apply { writeText("%PDF receipt") }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedFiles.uriFor(file)))
        waitFor("the file in the chat") { chat.lastChat().events.any { (it["attachments"] as? List<*>)?.isNotEmpty() == true } }
    }
}
