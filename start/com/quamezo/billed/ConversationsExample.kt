/*
 * Plays the previous-conversations flow against the BeaconServer that Start set up. It seeds three
 * conversations for one email, opens PREVIOUS_MESSAGES through the channel and answers the email
 * prompt. It then builds ConversationActivity screens from hand-made intents, one for the long
 * conversation and one for the conversation with a file. It ends on the reply screen, attaching a
 * file through the PickedFiles provider that Start registered. Start runs this after clear, so no
 * email is stored and the prompt shows.
 */
package com.quamezo.billed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.reply.ReplyActivity
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.PickedFiles
import com.melvinia.beacon.ui.R
import io.flutter.plugin.common.BinaryMessenger
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.HSBeaconSettings
import unnamed.MessagingOption
import app.conversations.list.ConversationsList

/**
 * The start's previous conversations: a visitor with no email opens them (open with
 * PREVIOUS_MESSAGES), gives the email, sees the three conversations the server holds, opens the long
 * one and shows more, downloads an attachment and replies with a file. Prints and saves each screen.
 */
internal object ConversationsExample {
    private const val EMAIL = "ann@example.com"

    /**
     * Returns only the rows the RecyclerView has laid out, not every adapter item, which is why
     * the show-more search scrolls first.
     */
    private fun rows(list: androidx.recyclerview.widget.RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    @JvmStatic
    fun run(app: Context, messenger: BinaryMessenger, settings: HSBeaconSettings, server: BeaconServer) {
        val long = server.addConversation("b1", EMAIL, "Invoice totals", "My totals are off")
        // Replies numbered 2 to 25 follow the opening message, so the conversation ends with
        // "Reply 25".
        repeat(24) { server.addAgentReply("b1", long, "Sam Lee", "Reply ${it + 2}") }
        val withFile = server.addConversation("b1", EMAIL, "Receipt", "Can I get a receipt?")
        server.addAgentReply("b1", withFile, "Sam Lee", "Here it is", "receipt.pdf", "application/pdf", "PDF receipt".toByteArray())
        server.addConversation("b1", EMAIL, "Late fees", "Can I add late fees?")

        Start.call(messenger, "open", listOf(settings, MessagingOption.PREVIOUS_MESSAGES.raw, null))
        val conversations = Robolectric.buildActivity(ConversationsActivity::class.java, shadowOf(app as android.app.Application).nextStartedActivity).setup().get()
        val prompt = conversations.binding.emailPrompt
        Start.waitFor { prompt.visibility == View.VISIBLE }
        Start.screen(conversations, "conversations-email-prompt")
        prompt.email.setText(EMAIL)
        prompt.continueButton.performClick()
        val list = conversations.binding.dataView.recyclerView
        // Three rows, one for each conversation seeded above for this email.
        Start.waitFor { (list.adapter as ConversationsList).currentList.size == 3 }
        Start.screen(conversations, "conversations-list")
        println("  subjects: ${(list.adapter as ConversationsList).currentList.map { (it as ConversationPreviewApi).subject }}")

        val thread = Robolectric.buildActivity(
            ConversationActivity::class.java,
            Intent(app, ConversationActivity::class.java).putExtra(ConversationActivity.EXTRA_MESSAGE, long)
        ).setup().get()
        Start.waitFor { thread.I().currentList.size == 7 }
        Start.screen(thread, "conversation-show-more")
        // Lists the thread bodies the server marks customerViewed, printing which threads were
        // marked read by being shown.
        val read = server.threads("b1", long).filter { it["customerViewed"] == true }.map { it["body"] }
        println("  threads read on the server as they showed: $read")
        val threads = thread.M().conversationDataView.recyclerView
        // Scrolls so the row holding the show-more button gets laid out and becomes a child that
        // rows can find.
        threads.layoutManager!!.scrollToPosition(5)
        Start.waitFor { rows(threads).any { it.findViewById<Button>(R.id.showMore) != null } }
        // firstNotNullOf throws if no laid-out row holds the button.
        rows(threads).firstNotNullOf { it.findViewById<Button>(R.id.showMore) }.performClick()
        Start.waitFor { thread.I().currentList.size == 20 }
        Start.screen(thread, "conversation-expanded")

        val withAttachment = Robolectric.buildActivity(
            ConversationActivity::class.java,
            Intent(app, ConversationActivity::class.java).putExtra(ConversationActivity.EXTRA_MESSAGE, withFile)
        ).setup().get()
        val files = withAttachment.M().conversationDataView.recyclerView
        Start.waitFor { rows(files).any { it.findViewById<LinearLayout>(R.id.threadAttachments)?.childCount == 1 } }
        rows(files).firstNotNullOf { it.findViewById<LinearLayout>(R.id.threadAttachments)?.getChildAt(0) as TextView? }.performClick()
        var opened: Intent? = null
        // Each poll takes the next started intent off the queue, so any intent other than
        // ACTION_VIEW is dropped while it waits.
        Start.waitFor { shadowOf(withAttachment).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.also { opened = it } != null }
        // Reads the opened file back through the content resolver to print what the download
        // saved.
        println("  downloaded and opened ${opened!!.data}: ${app.contentResolver.openInputStream(opened!!.data!!)!!.use { it.reader().readText() }}")

        // The reply button is on the long conversation's screen, so the reply belongs to that
        // conversation, and its last server thread is checked at the end.
        thread.M().conversationOpenReplyButton.performClick()
        var replyIntent: Intent? = null
        Start.waitFor { shadowOf(thread).nextStartedActivity?.takeIf { it.component?.className == ReplyActivity::class.java.name }?.also { replyIntent = it } != null }
        val reply = Robolectric.buildActivity(ReplyActivity::class.java, replyIntent).setup().get()
        reply.binding.messageInput.setText("Thanks, the totals are right now.")
        reply.binding.composerBottomBar.attachButton.performClick()
        var picker: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        Start.waitFor { shadowOf(reply).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_OPEN_DOCUMENT }?.also { picker = it } != null }
        val file = File(app.cacheDir, "paid.txt").apply { writeText("paid in full") }
        // The picker's result carries a PickedFiles URI for the file just written to the cache
        // directory.
        shadowOf(reply).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().setData(PickedFiles.uriFor(file)))
        Start.waitFor { reply.binding.attachments.childCount == 1 }
        Start.screen(reply, "reply-with-file")
        reply.binding.composerBottomBar.sendButton.performClick()
        // Sending finishes the reply screen; the long conversation's last thread on the server
        // should then hold the body and the attachment.
        Start.waitFor { reply.isFinishing }
        val last = server.threads("b1", long).last()
        println("  the reply on the server: ${last["body"]} with ${last["attachments"]}")
    }
}
