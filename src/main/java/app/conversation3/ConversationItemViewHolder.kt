/*
 * Binds one conversation thread into a list row. bind fills the author, date, HTML body and unread
 * dot from the ThreadItem, then rebuilds one attachment chip per file. withLinks swaps every URL
 * span in the body for a clickable span, so a tap reaches linkClick with the url and labels
 * instead of opening a browser.
 */
package app.conversation3

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.thread.OtherAuthor
import app.thread.SelfAuthor
import attachments.StringResolver
import com.melvinia.beacon.internal.presentation.extensions.formatForThread
import com.melvinia.beacon.internal.presentation.extensions.fromHtml
import com.melvinia.beacon.ui.R

/**
 * A thread's row: its author, date, body (HTML, its links going to [linkClick] with the
 * conversation's linked article urls) and a chip per attachment, which goes to [attachmentClick].
 */
class ConversationItemViewHolder(
    view: View,
    private val attachmentClick: Function2<Any?, Any?, Any?>,
    private val conversationId: String,
    private val stringResolver: StringResolver,
    private val linkClick: Function2<Any?, Any?, Any?>,
    private val labels: Map<*, *>,
) : ConversationViewHolder(view) {

    /**
     * The views are found once per holder and reused on every bind. A layout without one of these
     * ids throws a NullPointerException when the holder is built.
     */
    private val author: TextView = view.findViewById(R.id.threadAuthor)!!
    private val date: TextView = view.findViewById(R.id.threadDate)!!
    private val body: TextView = view.findViewById(R.id.threadBody)!!
    private val attachments: LinearLayout = view.findViewById(R.id.threadAttachments)!!
    private val unread: View = view.findViewById(R.id.threadUnread)!!

    /**
     * item must be a ThreadItem; any other type throws ClassCastException.
     */
    override fun bind(item: Any, itemClick: Function1<*, *>) {
        val thread = (item as ThreadItem).item
        // An OtherAuthor with no name falls back to initials, then to an empty string; any author
        // type not matched here shows a blank author.
        author.text = when (val by = thread.author) {
            is SelfAuthor -> stringResolver.context.getString(R.string.hs_beacon_thread_you)
            is OtherAuthor -> by.name ?: by.initials.orEmpty()
            else -> ""
        }
        date.text = thread.createdAt.formatForThread()
        body.text = withLinks(thread.body.fromHtml())
        // Without LinkMovementMethod the TextView passes no taps to the ClickableSpans that
        // withLinks adds.
        body.movementMethod = LinkMovementMethod.getInstance()
        unread.visibility = if (thread.customerViewed) View.GONE else View.VISIBLE
        // Rows are recycled, so the previous thread's chips must be cleared before adding this
        // thread's.
        attachments.removeAllViews()
        for (attachment in thread.attachments) {
            val chip = View.inflate(itemView.context, R.layout.hs_beacon_item_thread_attachment, null) as TextView
            chip.text = attachment.filename
            // Each chip's listener holds its own attachment and this row's conversationId.
            chip.setOnClickListener(ActionClickListener(attachmentClick, attachment, conversationId, 0))
            attachments.addView(chip)
        }
        attachments.visibility = if (thread.attachments.isEmpty()) View.GONE else View.VISIBLE
    }

    /** The body's links, each tap routed to linkClick instead of the browser. */
    private fun withLinks(html: Spanned): CharSequence {
        val text = SpannableStringBuilder(html)
        // Each span's start and end are read before it is removed, so the ClickableSpan covers
        // exactly the same text. The captured span still answers url after removal.
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    linkClick.invoke(span.url, labels)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
