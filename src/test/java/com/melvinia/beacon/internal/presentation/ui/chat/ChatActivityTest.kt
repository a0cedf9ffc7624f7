package com.melvinia.beacon.internal.presentation.ui.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.chat4.EndChatDialogFragment
import app.chat5.ChatState
import chat.rating.ChatRatingPresenter
import com.melvinia.beacon.stub.PickedFiles
import com.melvinia.beacon.ui.R
import com.melvinia.beacon.stub.ChatStandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The chat screen as the app opens it, against the chat and realtime stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    private val standIns = ChatStandIns()
    private val chat get() = standIns.chat
    private val realtime get() = standIns.realtime

    /**
     * The config turns on messaging, chat, chat ratings and contact-form attachments; the rating
     * and attachment tests depend on these flags.
     */
    @Before
    fun setUp() = standIns.start("""{"id":"b1","display":{"color":"#3366ff"},"messagingEnabled":true,"messaging":{"chatEnabled":true,"chat":{"ratingsEnabled":true},"contactForm":{"allowAttachments":true}}}""")

    @After
    fun tearDown() = standIns.stop()

    private fun waitFor(what: String, condition: () -> Boolean) = standIns.waitFor(what, condition)

    /**
     * True when any laid-out row's message text equals text. The recycler is first measured and
     * laid out at a fixed 1080x1920 so it has child views to inspect. Only rows that fit in that
     * height are checked, so a message outside it reads as not shown.
     */
    private fun ChatActivity.shows(text: String): Boolean {
        val recycler = binding.chatHistoryRecycler
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        return (0 until recycler.childCount).any { i -> recycler.getChildAt(i).findViewById<TextView>(R.id.chatItemMessage)?.text?.toString() == text }
    }

    /** Exit asks first; the sheet's End chat ends the chat. */
    private fun ChatActivity.endChatFromTheSheet() {
        binding.btnExit.performClick()
        // Idling the main looper lets the click's fragment transaction commit, so the sheet can
        // then be found by its "endChat" tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = supportFragmentManager.findFragmentByTag("endChat") as EndChatDialogFragment
        // The cast and the two !! make the test fail at once if the sheet or its End chat view is
        // missing.
        sheet.dialog!!.findViewById<View>(R.id.endChat)!!.performClick()
    }

    /**
     * Follows one chat from the first message to the closed screen, across a configuration change.
     * Each step waits on server or view state rather than sleeping for a fixed time.
     */
    @Test
    fun aMessageStartsTheChatTheAgentShowsAndEndingItAsksForARatingThenShowsTheEnd() {
        val controller = Robolectric.buildActivity(ChatActivity::class.java).setup()
        var activity = controller.get()
        waitFor("the agents") { activity.chatViewModel.currentState.status == ChatState.AGENTS_LOADED }

        activity.binding.chatBottomBar.messageInput.setText("Hello")
        activity.binding.chatBottomBar.sendButton.performClick()
        // lastChat() is null until the send reaches the server, which the ?. and == true treat as
        // not ready yet.
        waitFor("the message on the server") { chat.lastChat()?.events?.any { it["body"] == "Hello" } == true }
        waitFor("the message shown") { activity.shows("Hello") }
        val started = chat.lastChat()
        // The agent joins only after the private and presence channels each have exactly one
        // subscriber, so the screen is listening when the join is published.
        waitFor("both channels") { realtime.subscribers(started.privateChannel()) == 1 && realtime.subscribers(started.presenceChannel()) == 1 }

        chat.agentJoins(started.id, 7)
        waitFor("the agent in the header") { activity.binding.assignedAgentName.text.toString() == "Ana Agent" }

        // A configuration change keeps the transcript and the agent.
        controller.recreate()
        // recreate() replaces the instance, so the reference must be read again from the
        // controller before any further checks.
        activity = controller.get()
        waitFor("the transcript again") { activity.shows("Hello") }
        assertEquals("Ana Agent", activity.binding.assignedAgentName.text.toString())

        // Exit asks first; the sheet's End chat ends it on the server and the rating panel shows.
        activity.endChatFromTheSheet()
        waitFor("the end on the server") { chat.lastChat().endedAt != null }
        // The visible No thanks button is the signal that the rating panel is up.
        waitFor("the rating") { activity.binding.btnNoThanks.visibility == View.VISIBLE }

        // No thanks skips the rating: the ended view shows and the composer is gone.
        activity.binding.btnNoThanks.performClick()
        waitFor("the end") { activity.binding.chatEndedView.visibility == View.VISIBLE && activity.binding.btnNoThanks.visibility != View.VISIBLE }
        assertEquals(View.GONE, activity.binding.chatBottomBar.visibility)
        assertNotNull(activity.chatViewModel.currentState.chatEndedReason)
        // Back on the ended screen is expected to finish the activity.
        activity.onBackPressed()
        waitFor("the screen closed by Back") { activity.isFinishing }
    }

    /** Opens the chat and sends a message; with [agent], agent 7 takes the chat. */
    private fun startedChat(agent: Boolean): ChatActivity {
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        waitFor("the agents") { activity.chatViewModel.currentState.status == ChatState.AGENTS_LOADED }
        activity.binding.chatBottomBar.messageInput.setText("Hello")
        activity.binding.chatBottomBar.sendButton.performClick()
        // Waits for both channel subscriptions of the new chat; while lastChat() is still null,
        // the ?.let with == true counts as not ready.
        waitFor("the chat") { chat.lastChat()?.let { realtime.subscribers(it.privateChannel()) == 1 && realtime.subscribers(it.presenceChannel()) == 1 } == true }
        if (agent) {
            chat.agentJoins(chat.lastChat().id, 7)
            waitFor("the agent") { activity.binding.assignedAgentName.text.toString() == "Ana Agent" }
        }
        return activity
    }

    /** Draws the MotionLayout for half a second, as a screen would, so its moves run (they keep real time). */
    private fun ChatActivity.settle() = repeat(25) {
        // Each pass draws into a 320x480 off-screen bitmap, advances the main looper by 20 ms and
        // sleeps 20 ms of real time. Twenty-five passes times 20 ms give the half second.
        binding.chatMotionLayout.draw(Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    /**
     * Rates the agent positively with a comment, checks that the motion layout lands on the sent
     * state, then follows the confirmation button to the ended view.
     */
    @Test
    fun aRatingSentWithTheCommentFocusedShowsItIsSentThenTheEndedViewThatXCloses() {
        val activity = startedChat(agent = true)
        chat.agentEnds(chat.lastChat().id)
        waitFor("the rating") { activity.binding.btnNoThanks.visibility == View.VISIBLE }
        activity.binding.positiveRating.performClick()
        // A tap on the read-only comment field leads to the edit field. settle() lets the
        // transition run so that requestFocus on the edit field succeeds.
        activity.binding.ratingFeedbackReadOnly.performClick()
        activity.settle()
        assertTrue(activity.binding.ratingFeedbackEditMode.requestFocus())
        activity.binding.ratingFeedbackEditMode.setText("Quick and kind")
        activity.binding.btnDone.performClick()
        // The positive rating is stored on the server as 1, together with the comment text.
        waitFor("the rating on the server") { chat.lastChat().rating == 1 && chat.lastChat().ratingComments == "Quick and kind" }
        activity.settle()
        assertEquals(ChatRatingPresenter.STATE_RATE_ON_RATING_SENT, activity.binding.chatMotionLayout.currentState)

        activity.binding.ratingConfirmation.ratingConfirmationButton.performClick()
        waitFor("the ended view") { activity.binding.chatEndedView.visibility == View.VISIBLE }
        activity.binding.btnExit.performClick()
        waitFor("the screen closed by X") { activity.isFinishing }
    }

    /**
     * Ending a chat before any agent joins still reaches the ended view, and its X button closes
     * the screen.
     */
    @Test
    fun xClosesTheEndedViewOfAChatEndedBeforeAnAgentJoined() {
        val activity = startedChat(agent = false)
        activity.endChatFromTheSheet()
        waitFor("the ended view") { activity.binding.chatEndedView.visibility == View.VISIBLE }
        activity.binding.btnExit.performClick()
        waitFor("the screen closed by X") { activity.isFinishing }
    }
    @Test
    fun aPickedFileGoesToTheChatOnceAnAgentAllowsAttachments() {
        // Registers the PickedFiles provider so the URI returned as the picker's result can be
        // opened by the app.
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        waitFor("the agents") { activity.chatViewModel.currentState.status == ChatState.AGENTS_LOADED }
        // The attach button is hidden before an agent joins, even though the config allows
        // attachments.
        assertEquals(View.GONE, activity.binding.chatBottomBar.attachButton.visibility)
        activity.binding.chatBottomBar.messageInput.setText("Here is the receipt")
        activity.binding.chatBottomBar.sendButton.performClick()
        waitFor("the chat") { chat.lastChat()?.events?.isNotEmpty() == true && realtime.subscribers(chat.lastChat().presenceChannel()) == 1 }
        chat.agentJoins(chat.lastChat().id, 7)
        waitFor("the attach button") { activity.binding.chatBottomBar.attachButton.visibility == View.VISIBLE }

        activity.binding.chatBottomBar.attachButton.performClick()
        // The picker may be launched after the click returns, so the test peeks until a
        // start-for-result is recorded and only then takes it.
        waitFor("the picker") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "receipt.pdf").apply { writeText("%PDF receipt") }
        // Hands the file back as the user's pick. A chat event whose attachments list is not empty
        // shows that the file reached the chat.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedFiles.uriFor(file)))
        waitFor("the file in the chat") { chat.lastChat().events.any { (it["attachments"] as? List<*>)?.isNotEmpty() == true } }
    }

    @Test
    fun aChatOpenedFirstShowsTheBeaconsTeam() {
        standIns.beacon.addAgent("b1", "Ann Lee", "AL", null)
        val activity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()
        waitFor("the team's avatars") { activity.binding.headerAvatars.childCount > 0 }
        // The state's agent list must hold exactly this one agent.
        assertEquals(listOf("Ann Lee"), activity.chatViewModel.currentState.agents.map { (it as com.melvinia.beacon.internal.domain.model.BeaconAgent).name })
    }
}
