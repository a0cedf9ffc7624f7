/*
 * Drives ChatAdapter inside a Robolectric activity. Each test submits a list of chat UI items,
 * forces a layout large enough to bind all of them, and inspects the resulting view holders. The
 * show helper builds the adapter with callbacks that record resent events and retried uploads into
 * the test's lists, so taps can be checked afterwards. start must run before show, because it
 * creates the recycler and starts the Koin graph. stop shuts Koin down so the next test begins
 * with a fresh graph.
 */
package app.chat.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.listeners.ChatEventCallback
import app.chat.listeners.TapCallback
import app.chat.listeners.UploadFailCallback
import app.chat3.AuthorUi
import app.chat3.ChatEventBaseUi
import app.chat3.ChatEventUi
import app.chat3.ChatMediaUi
import app.chat3.ChatUnfurledMediaUi
import app.di.BeaconKoin
import com.melvinia.beacon.internal.data.remote.chat.AuthorType
import com.melvinia.beacon.internal.data.remote.chat.ChatAttachmentStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import com.melvinia.beacon.internal.data.remote.chat.ChatEventType
import com.melvinia.beacon.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ChatAdapterTest {

    private val agent = AuthorUi(7L, AuthorType.agent, "Ada", "AL", null)
    private val customer = AuthorUi(Long.MAX_VALUE, AuthorType.customer, "Me", "ME", null)
    /**
     * These lists are filled by the adapter's resend and upload-retry callbacks. A test reads them
     * after a click to see which item reached which callback.
     */
    private val resent = mutableListOf<Any>()
    private val retried = mutableListOf<Any>()
    private lateinit var recycler: RecyclerView

    @Before
    fun start() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        BeaconKoin.start(activity.applicationContext)
        recycler = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        // The 20000-pixel height keeps every submitted item on screen at once, so each adapter
        // position gets a bound holder instead of being recycled away.
        activity.setContentView(recycler, android.view.ViewGroup.LayoutParams(1080, 20000))
    }

    @After
    fun stop() {
        // Stopping the global Koin context lets the next test's start build its graph from
        // scratch.
        stopKoin()
    }

    /**
     * Builds a text event. prev marks it as following an item from the same author, and the first
     * test shows this hides the avatar. type lets the same builder make typing and line-item
     * events.
     */
    private fun text(id: String, author: AuthorUi, body: String, prev: Boolean = false, status: ChatEventStatus = ChatEventStatus.SENT,
                     type: ChatEventType = ChatEventType.message) =
        ChatEventUi(id, type, status, body, "", prev, false, false, author, false)

    /**
     * Builds an image attachment whose URL points at a local port where nothing listens, so any
     * download of it fails.
     */
    private fun image(id: String, author: AuthorUi, status: ChatEventStatus) =
        ChatMediaUi(id, id, status, author, "$id.png", "http://127.0.0.1:1/$id.png", 10, "image/png", null,
            false, false, null, ChatAttachmentStatus.Finished, false)

    /**
     * Binds the items and returns one holder per position, in order. The
     * findViewHolderForAdapterPosition call with !! fails the test if any position was not laid
     * out and bound.
     */
    private fun show(items: List<ChatEventBaseUi>): List<RecyclerView.ViewHolder> {
        val adapter = ChatAdapter(
            ChatEventCallback { resent.add(it) }, ChatEventCallback { it }, UploadFailCallback { retried.add(it) },
            TapCallback { url, _ -> url })
        recycler.adapter = adapter
        adapter.submitList(items)
        // Idling the main looper runs the posted work that hands the submitted list to the
        // adapter. The explicit measure and layout then make the recycler create and bind the
        // holders.
        ShadowLooper.idleMainLooper()
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20000)
        return items.indices.map { recycler.findViewHolderForAdapterPosition(it)!! }
    }

    @Test
    fun theTranscriptMakesAHolderForEachKindOfItemAndGroupsByAuthor() {
        // This item is kept in a variable because the resend assertion compares the callback's
        // argument with this exact item.
        val failed = text("4", customer, "Are you there?", prev = true, status = ChatEventStatus.FAILED)
        val holders = show(listOf(
            text("1", agent, "Hello"),
            text("2", agent, "How can I help?", prev = true),
            text("3", customer, "My invoice"),
            failed,
            text("5", agent, "", type = ChatEventType.isTypingMessage),
            text("6", agent, "Ada left the chat", type = ChatEventType.lineItem),
            ChatMediaUi("7", "7", ChatEventStatus.SENT, agent, "terms.pdf", "http://127.0.0.1:1/terms.pdf", 10,
                "application/pdf", null, false, false, null, ChatAttachmentStatus.Finished, false),
            image("8", agent, ChatEventStatus.RECEIVED),
            ChatUnfurledMediaUi("9", ChatEventStatus.RECEIVED, agent, "http://127.0.0.1:1/", "link", "A page", "About it", null, null, null),
        ))
        // Expected holder for each position. Customer messages, sent or failed, get the status
        // holder. The typing item reuses the text holder, the PDF gets the message holder, the
        // image gets the downloading holder and the link gets the unfurled card.
        assertEquals(
            listOf(ChatTextViewHolder::class, ChatTextViewHolder::class, ChatMessageStatusViewHolder::class,
                ChatMessageStatusViewHolder::class, ChatTextViewHolder::class, ChatLineItemViewHolder::class,
                ChatMessageViewHolder::class, ChatDownloadingViewHolder::class, UnfurledCardViewHolder::class),
            holders.map { it::class })

        val first = (holders[0] as ChatTextViewHolder).binding
        val second = (holders[1] as ChatTextViewHolder).binding
        assertEquals("Hello", first.messageText.text.toString())
        assertEquals(View.VISIBLE, first.avatar.visibility)
        // The first message of a run shows the avatar, which displays the author's initials from
        // AuthorUi.
        assertEquals("AL", first.avatar.requireViewById<TextView>(com.melvinia.common.`R$id`.avatarInitials).text)
        // The second message of the same author hides its avatar.
        assertEquals(View.INVISIBLE, second.avatar.visibility)

        // The typing item binds into a text holder but shows its primary view instead of the
        // message text.
        val typing = (holders[4] as ChatTextViewHolder).binding
        assertEquals(View.VISIBLE, typing.primaryView.visibility)
        assertEquals(View.GONE, typing.messageText.visibility)
        assertEquals("Ada left the chat", (holders[5] as ChatLineItemViewHolder).binding.contentView.text.toString())
        assertEquals("A page", ((holders[8] as UnfurledCardViewHolder).binding.primaryView as TextView).text.toString())

        // A failed message says so and is sent again on a tap.
        val failedViews = (holders[3] as ChatMessageStatusViewHolder).binding
        // Only the failed message shows its secondary text. The sent customer message just above
        // keeps it GONE, as checked at the end of this test.
        assertEquals(View.VISIBLE, (failedViews.secondaryView as TextView).visibility)
        (failedViews.rootContainer as View).performClick()
        // The tap hands the failed item itself to the resend callback, exactly once.
        assertEquals(listOf<Any>(failed), resent)
        assertEquals(View.GONE, ((holders[2] as ChatMessageStatusViewHolder).binding.secondaryView as TextView).visibility)
    }

    @Test
    fun anImageThatFailsToDownloadOffersToRetry() {
        // The image starts downloading when it is bound. The loop polls up to 50 times at 100 ms,
        // idling the main looper each time so the posted failure can update the views, which
        // allows about five seconds.
        val holder = show(listOf(image("8", agent, ChatEventStatus.RECEIVED)))[0] as ChatDownloadingViewHolder
        // Nothing listens at the image's url, so the download fails.
        var waits = 0
        while (holder.binding.endView.visibility != View.VISIBLE && waits++ < 50) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(View.VISIBLE, holder.binding.endView.visibility)
        assertEquals(View.GONE, holder.binding.linearContainer.visibility)
        // A tap on retry downloads it again: the downloading state shows.
        (holder.binding.container as View).performClick()
        assertEquals(View.VISIBLE, holder.binding.linearContainer.visibility)
        assertEquals(View.GONE, holder.binding.endView.visibility)
    }
}
