/*
 * Tests the single-conversation screen against a local BeaconServer seeded with one conversation
 * of 25 threads: the customer's opening thread, 22 plain replies, one reply with a PDF attachment
 * and a final reply. setUp wires the app graph to that server and sets the customer's email.
 * tearDown stops Koin and closes the server, so every test starts from a fresh graph. open()
 * launches the activity for the conversation id and waits for the first page. settle() alternates
 * real sleeps with main-looper time so that both background network work and UI posts move
 * forward.
 */
package com.melvinia.beacon.internal.presentation.ui.conversation

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import app.conversation3.ShowMoreItem
import app.conversation3.ThreadItem
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.startGraphOn
import com.melvinia.beacon.stub.waitFor
import com.melvinia.beacon.ui.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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

@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BeaconServer().start()
    /**
     * Set in setUp from addConversation; it is passed as the screen's extra and used in the
     * server's thread lookups.
     */
    private lateinit var conversationId: String

    @Before
    fun setUp() {
        server.putBeacon("b1", """{"id":"b1","name":"Help","docsEnabled":true,"messagingEnabled":true}""")
        conversationId = server.addConversation("b1", "ann@example.com", "Invoice totals", "My totals are off")
        // Replies are numbered from 2 because the opening thread counts as 1; with the two replies
        // below, the conversation has 25 threads.
        repeat(22) { server.addAgentReply("b1", conversationId, "Sam Lee", "Reply ${it + 2}") }
        server.addAgentReply("b1", conversationId, "Sam Lee", "Here is the fixed invoice", "invoice.pdf", "application/pdf", "PDF1".toByteArray())
        server.addAgentReply("b1", conversationId, "Sam Lee", "Reply 25")
        // The email is set before any activity opens, as the customer who owns the seeded
        // conversation.
        val preferences = startGraphOn(server)
        preferences.setEmail("ann@example.com")
        // FileProvider keeps the folders of the first test's app; each test's app has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /**
     * Each of the 20 passes sleeps 30 ms of real time and advances the main looper by 100 ms. That
     * is about 0.6 s of real time and 2 s of looper time in all.
     */
    private fun settle() = repeat(20) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Finds the laid-out row whose thread body equals text. first() throws if no visible row
     * matches, so the row must be on screen.
     */
    private fun ConversationActivity.row(text: String) = binding().conversationDataView.recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            (row.findViewById<TextView>(R.id.threadBody)?.text?.toString() ?: "") == text
        }
    }

    private fun ConversationActivity.binding() = M()

    /** Opens the conversation as its list's row does, once its first page of rows is in. */
    private fun open(): ConversationActivity = Robolectric.buildActivity(
        ConversationActivity::class.java,
        Intent(context, ConversationActivity::class.java).putExtra(ConversationActivity.EXTRA_MESSAGE, conversationId)
    ).setup().get().also { activity ->
        settle()
        // Seven rows is the first page shown in the first test: the five newest threads, the
        // show-more row and the opening thread.
        waitFor { activity.I().currentList.size == 7 }
    }

    /** Taps an attachment's chip; returns what it opens. */
    private fun ConversationActivity.openAttachment(chip: TextView): Intent {
        chip.performClick()
        settle()
        // The viewer starts only after the tap's download completes, so the test polls until an
        // activity start is recorded.
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun aLongConversationShowsMoreMarksShownThreadsReadAndOpensAnAttachment() {
        val activity = open()
        // 25 threads: the five newest, show more, then the first thread.
        val rows = activity.I().currentList
        assertEquals(7, rows.size)
        assertEquals("Reply 25", (rows[0] as ThreadItem).item.body)
        assertTrue(rows[5] is ShowMoreItem)
        assertEquals("My totals are off", (rows[6] as ThreadItem).item.body)
        assertEquals("Invoice totals", activity.binding().conversationTitle.text.toString())

        // The threads that showed are read on the server.
        val shown = activity.I().currentList.take(2).map { (it as ThreadItem).item.id }
        // The read marks go out in the background: wait for them rather than check at once.
        waitFor { server.threads("b1", conversationId).filter { it["customerViewed"] == true }.map { it["id"] }.containsAll(shown) }

        // Its newest but one thread has the attachment.
        val chip = activity.row("Here is the fixed invoice").findViewById<LinearLayout>(R.id.threadAttachments)!!.getChildAt(0) as TextView
        assertEquals("invoice.pdf", chip.text.toString())
        val opened = activity.openAttachment(chip)
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The opened URI resolves through the content resolver to the attachment's bytes as stored
        // on the server.
        assertEquals("PDF1", context.contentResolver.openInputStream(opened.data!!)!!.reader().readText())

        // With failNext set to 1 on the server, the second tap is expected to end in a toast
        // saying the file could not be downloaded.
        server.failNext = 1
        chip.performClick()
        settle()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("invoice.pdf could not be downloaded", ShadowToast.getTextOfLatestToast())

        val list = activity.binding().conversationDataView.recyclerView
        // Position 5 is the show-more row; scrolling there lays it out so its button can be found.
        list.layoutManager!!.scrollToPosition(5)
        settle()
        val showMore = (0 until list.childCount).map { list.getChildAt(it) }.firstNotNullOf { it.findViewById<Button>(R.id.showMore) }
        assertEquals("Show more", showMore.text.toString())
        showMore.performClick()
        settle()
        // Show more grows the list from 7 rows to 20.
        waitFor { activity.I().currentList.size == 20 }
        assertEquals(20, activity.I().currentList.size)

        // The older threads load as the list scrolls to its end; the first thread comes last.
        list.scrollToPosition(19)
        settle()
        // Scrolling to the last row loads the rest, bringing the list to all 25 threads.
        waitFor { activity.I().currentList.size == 25 }
        assertEquals(25, activity.I().currentList.size)
        assertEquals("My totals are off", (activity.I().currentList.last() as ThreadItem).item.body)
    }

    /**
     * The two added replies are the newest threads, so both fall in the first page. The opened
     * file keeps its .pdf ending whether its name stem is short or holds several dots.
     */
    @Test
    fun attachmentsWithAShortNameOrSeveralDotsDownloadWithTheirOwnExtension() {
        server.addAgentReply("b1", conversationId, "Sam Lee", "The short one", "q1.pdf", "application/pdf", "PDF2".toByteArray())
        server.addAgentReply("b1", conversationId, "Sam Lee", "The dotted one", "invoice.2024.05.pdf", "application/pdf", "PDF3".toByteArray())
        val activity = open()
        for ((body, content) in listOf("The short one" to "PDF2", "The dotted one" to "PDF3")) {
            val opened = activity.openAttachment(activity.row(body).findViewById<LinearLayout>(R.id.threadAttachments)!!.getChildAt(0) as TextView)
            assertTrue(opened.data!!.lastPathSegment!!.endsWith(".pdf"))
            assertEquals(content, context.contentResolver.openInputStream(opened.data!!)!!.reader().readText())
        }
    }
}
