/*
 * Tests the reply screen for an existing conversation under Robolectric. setUp seeds the local
 * server with beacon b1 and one conversation, starts the SDK graph on it with the customer's email
 * stored, and registers the picked-file provider. open builds the screen with the conversation id
 * as an extra, and settle gives background work real time while it advances the main looper's
 * clock. One test keeps a draft, restores it, and sends it with a file; the other checks the limit
 * on attachments.
 */
package com.melvinia.beacon.internal.presentation.ui.reply

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.startGraphOn
import com.melvinia.beacon.stub.waitFor
import com.melvinia.beacon.stub.PickedFiles
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.melvinia.beacon.ui.R

@RunWith(RobolectricTestRunner::class)
class ReplyActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BeaconServer().start()
    private lateinit var conversationId: String

    @Before
    fun setUp() {
        server.putBeacon("b1", """{"id":"b1","name":"Help","docsEnabled":true,"messagingEnabled":true}""")
        // The id the server gave the conversation is kept for the screen's intent extra and for
        // reading its threads.
        conversationId = server.addConversation("b1", "ann@example.com", "Invoice totals", "My totals are off")
        val preferences = startGraphOn(server)
        // The stored email is the one the conversation was created under.
        preferences.setEmail("ann@example.com")
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /**
     * Each of the 20 rounds sleeps 30 ms of real time and then advances the main looper by 100 ms.
     * That comes to about 0.6 s of waiting and 2 s of looper time in all, with no condition to
     * stop early.
     */
    private fun settle() = repeat(20) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The conversation id travels under ConversationActivity's EXTRA_MESSAGE key.
     */
    private fun open() = Robolectric.buildActivity(
        ReplyActivity::class.java,
        Intent(context, ReplyActivity::class.java).putExtra(ConversationActivity.EXTRA_MESSAGE, conversationId)
    ).setup().get().also { settle() }

    @Test
    fun aReplyKeepsItsDraftThenSendsWithAnAttachment() {
        val first = open()
        first.binding.messageInput.setText("Thanks, the new")
        // Backing out with text typed finishes the screen yet keeps the text as a draft for the
        // next open.
        first.onBackPressed()
        settle()
        assertTrue(first.isFinishing)

        val reply = open()
        assertEquals("Thanks, the new", reply.binding.messageInput.text.toString())
        // Appending to the restored draft gives "Thanks, the new totals are right", the body the
        // server is checked for.
        reply.binding.messageInput.append(" totals are right")
        reply.binding.composerBottomBar.attachButton.performClick()
        settle()
        val picker = shadowOf(reply).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val file = File(context.filesDir, "receipt.txt").apply { writeText("paid") }
        // The picker's result hands over a PickedFiles URI for a file in the app's files folder.
        shadowOf(reply).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedFiles.uriFor(file)))
        settle()
        assertEquals(1, reply.binding.attachments.childCount)

        reply.binding.composerBottomBar.sendButton.performClick()
        settle()
        // last is the newest thread of the conversation, the one this send added.
        val last = server.threads("b1", conversationId).last()
        assertEquals("Thanks, the new totals are right", last["body"])
        assertEquals("receipt.txt", ((last["attachments"] as List<*>)[0] as Map<*, *>)["filename"])
        // After a send, the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).resultCode)
        assertTrue(reply.isFinishing)
    }

    @Test
    fun filesPastThreeFromAnOpenPickerRefuseTheNextPicker() {
        val reply = open()
        reply.binding.composerBottomBar.attachButton.performClick()
        settle()
        val picker = shadowOf(reply).nextStartedActivityForResult
        // Four files come back to the picker opened while none was held; each is copied in turn,
        // as Robolectric's content resolver takes no two at once.
        for ((count, name) in listOf("a.txt", "b.txt", "c.txt", "d.txt").withIndex()) {
            val file = File(context.filesDir, name).apply { writeText(name) }
            // The results come back to a picker opened while no file was held, so all four are
            // listed.
            shadowOf(reply).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedFiles.uriFor(file)))
            waitFor { reply.binding.attachments.childCount == count + 1 }
        }

        reply.binding.composerBottomBar.attachButton.performClick()
        settle()
        // With four files held, the click starts no activity at all and only shows the limit
        // toast.
        assertNull(shadowOf(reply).nextStartedActivityForResult)
        assertEquals(context.getString(R.string.hs_beacon_reply_attachment_limit), ShadowToast.getTextOfLatestToast())
    }
}
