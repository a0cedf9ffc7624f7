/*
 * Tests the previous-conversations list against a local BeaconServer seeded with five
 * conversations for one email, one of them answered by an agent, served four per page. The first
 * test enters the email through the prompt, after an invalid address is rejected. It then scrolls
 * to pull the second page, checks row contents and unread state, and opens a conversation. The
 * other tests cover the empty state for an email with no conversations and the adapter's loading
 * footer. setUp rebuilds the graph for each test, and tearDown stops Koin and closes the server.
 */
package com.melvinia.beacon.internal.presentation.ui.conversations

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversations.list.ConversationsList
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import attachments.StringResolver
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.startGraphOn
import com.melvinia.beacon.ui.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConversationsActivityTest {
    private val server = BeaconServer().start()
    /**
     * Id of the conversation with an agent reply; the click check expects it as the extra of the
     * opened screen.
     */
    private lateinit var answered: String

    @Before
    fun setUp() {
        server.putBeacon("b1", """{"id":"b1","name":"Help","docsEnabled":true,"messagingEnabled":true}""")
        server.addConversation("b1", "ann@example.com", "Export to PDF", "How do I export?")
        answered = server.addConversation("b1", "ann@example.com", "Invoice totals", "My totals are off")
        server.addAgentReply("b1", answered, "Sam Lee", "Fixed, see the new invoice")
        server.addConversation("b1", "ann@example.com", "Late fees", "Can I add late fees?")
        // Added last, so they are the newest: Question 1 and then Question 0 head the list.
        repeat(2) { server.addConversation("b1", "ann@example.com", "Question $it", "Question $it?") }
        // With four per page, Export to PDF, the oldest conversation, is alone on the second page.
        server.pageSize = 4
        startGraphOn(server)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    private fun settle() = repeat(20) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Only rows that contain a firstThread view count; any other row is left out.
     */
    private fun ConversationsActivity.rows(): List<View> = binding.dataView.recyclerView.let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.firstThread) != null }
    }

    /**
     * Throws if the view has no such id, so a missing field fails the test at once.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun aVisitorGivesTheirEmailThenSeesTheirConversationsPageByPage() {
        val activity = Robolectric.buildActivity(ConversationsActivity::class.java).setup().get()
        settle()
        val prompt = activity.binding.emailPrompt
        assertEquals(View.VISIBLE, prompt.visibility)
        // An address without a domain must be rejected with the validation error while the prompt
        // stays up.
        prompt.email.setText("ann@")
        prompt.continueButton.performClick()
        settle()
        assertEquals("Please enter a valid email", prompt.error.text.toString())

        prompt.email.setText("ann@example.com")
        prompt.continueButton.performClick()
        settle()
        assertEquals(View.GONE, prompt.visibility)
        // Newest first, four a page; the fifth comes as the list scrolls.
        val list = activity.binding.dataView.recyclerView
        // Scrolling to the fourth row, the end of the first page, is what brings in the second
        // page.
        list.scrollToPosition(3)
        settle()
        val subjects = (list.adapter as ConversationsList).currentList.map { (it as ConversationPreviewApi).subject }
        assertEquals(listOf("Question 1", "Question 0", "Late fees", "Invoice totals", "Export to PDF"), subjects)
        // Scrolling to position 4 lays out the oldest row so its views can be read.
        list.scrollToPosition(4)
        settle()
        val invoice = activity.rows().first { it.text(R.id.firstThread) == "Invoice totals" }
        assertEquals("Fixed, see the new invoice", invoice.text(R.id.lastThread))
        // The answered conversation counts its question and the reply as 2 threads and shows the
        // unread dot; the unanswered one below shows neither.
        assertEquals("2", invoice.text(R.id.totalThreads))
        assertEquals(View.VISIBLE, invoice.findViewById<View>(R.id.unreadIndicator)!!.visibility)
        val unanswered = activity.rows().first { it.text(R.id.firstThread) == "Export to PDF" }
        assertEquals("Received. Waiting for an answer", unanswered.text(R.id.itemReceived))
        assertEquals(View.GONE, unanswered.findViewById<View>(R.id.unreadIndicator)!!.visibility)

        invoice.findViewById<View>(R.id.itemRoot)!!.performClick()
        // The row click's start is read at once, without settling first.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(ConversationActivity::class.java.name, opened.component!!.className)
        assertEquals(answered, opened.getStringExtra(ConversationActivity.EXTRA_MESSAGE))
    }

    @Test
    fun aCustomerWithoutConversationsSeesTheEmptyState() {
        // Set before the activity opens; no conversations are seeded for this email.
        KoinHelper.getKoin().get<BeaconPreferences>().setEmail("bob@example.com")
        val activity = Robolectric.buildActivity(ConversationsActivity::class.java).setup().get()
        settle()
        assertEquals("You have no previous messages yet.", activity.binding.dataView.message.text.toString())
    }

    @Test
    fun theLoadingFooterIsOneRowHoweverOftenItIsShownOrHidden() {
        // The adapter is built directly, with no activity, from a lambda that returns null and the
        // graph's StringResolver.
        val adapter = ConversationsList({ null }, KoinHelper.getKoin().get<StringResolver>())
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { changes += "inserted $positionStart" }
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changes += "changed $positionStart" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { changes += "removed $positionStart" }
        })
        // Showing twice inserts the footer once and then reports a change. Hiding twice removes it
        // once and reports nothing the second time, which gives exactly the three recorded events.
        repeat(2) { adapter.setLoadingFooter(true) }
        repeat(2) { adapter.setLoadingFooter(false) }
        assertEquals(listOf("inserted 0", "changed 0", "removed 0"), changes)
    }
}
