/*
 * Fills one conversation row in a list. The constructor looks up the row's child views into a
 * binding and puts the participants view in simple mode. bind then sets the subject, the latest
 * reply and its relative time, the thread count, the agent avatars, the "received" notice and the
 * unread dot, and wires the row click. All labels come from stringResolver, which is given a
 * resource id, a configured value and an English fallback. Several blocks in bind touch the same
 * views, so a later block can override an earlier one.
 */
package app.conversations.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import agents.AgentsData
import app.ui.list.ItemViewHolder
import attachments.StringResolver
import com.melvinia.beacon.internal.data.extensions.relativeTime
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView
import com.melvinia.beacon.internal.presentation.extensions.fromHtml
import com.melvinia.beacon.ui.R
import beacon.ui.binding.ConversationPreviewBinding
import extensions.hide
import extensions.setClickListener
import extensions.visible
import extensions.show

class ConversationPreviewViewHolder(
    view: View,
    val stringResolver: StringResolver
) : ItemViewHolder(view) {

    // Looks up every child view; the last id tried is reported when one is missing.
    val binding: ConversationPreviewBinding = run {
        // Each lookup sets id first, and the nesting sends the first null straight to the throw
        // with id still holding that view's id. For example, a missing lastThread is reported as
        // lastThread even if later views are also absent.
        var id = R.id.firstThread
        val firstThread = ViewBindings.findChildViewById<TextView>(view, id)
        if (firstThread != null) {
            id = R.id.infoLayout
            val infoLayout = ViewBindings.findChildViewById<Group>(view, id)
            if (infoLayout != null) {
                id = R.id.itemReceived
                val itemReceived = ViewBindings.findChildViewById<TextView>(view, id)
                if (itemReceived != null) {
                    id = R.id.itemRoot
                    val itemRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                    if (itemRoot != null) {
                        id = R.id.lastThread
                        val lastThread = ViewBindings.findChildViewById<TextView>(view, id)
                        if (lastThread != null) {
                            id = R.id.lastUpdated
                            val lastUpdated = ViewBindings.findChildViewById<TextView>(view, id)
                            if (lastUpdated != null) {
                                id = R.id.lastUpdatedLabel
                                val lastUpdatedLabel = ViewBindings.findChildViewById<TextView>(view, id)
                                if (lastUpdatedLabel != null) {
                                    id = R.id.participants
                                    val participants = ViewBindings.findChildViewById<AgentsView>(view, id)
                                    if (participants != null) {
                                        id = R.id.totalThreads
                                        val totalThreads = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (totalThreads != null) {
                                            id = R.id.unreadIndicator
                                            val unreadIndicator = ViewBindings.findChildViewById<ImageView>(view, id)
                                            if (unreadIndicator != null) {
                                                // the item's root view is a card
                                                view as CardView
                                                // A root that is not a CardView fails at the cast
                                                // above with ClassCastException, not the
                                                // NullPointerException below. The ten children are
                                                // passed in this fixed order.
                                                return@run ConversationPreviewBinding(
                                                    firstThread,
                                                    infoLayout,
                                                    itemReceived,
                                                    itemRoot,
                                                    lastThread,
                                                    lastUpdated,
                                                    lastUpdatedLabel,
                                                    participants,
                                                    totalThreads,
                                                    unreadIndicator
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource name of the id that failed, in the package:type/entry form
        // that Android returns.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block sees a
     * finished binding; placed above binding, it would read an uninitialized property.
     */
    init {
        with(binding) {
            participants.setConfig(
                AgentsView.Config.SimpleMode(
                    R.dimen.hs_beacon_conversations_participants_size,
                    0.2f
                )
            )
        }
    }

    /**
     * item must be a ConversationPreviewApi, or the cast throws ClassCastException. itemClick
     * receives that same conversation when the row is tapped.
     */
    override fun bind(
        item: Any,
        itemClick: Function1<Any?, Any?>
    ) {

        val conversation = item as ConversationPreviewApi

        with(binding) {
            // Two labels are joined with ". ", so with the fallbacks the row reads "Received.
            // Waiting for an answer".
            itemReceived.text = stringResolver.resolve(
                R.string.hs_beacon_received,
                stringResolver.config.received,
                "Received"
            ) + ". " + stringResolver.resolve(
                R.string.hs_beacon_waiting_answer,
                stringResolver.config.waitingForAnAnswer,
                "Waiting for an answer"
            )
            // The fallback ends with a space, and the time written into lastUpdated below starts
            // with one.
            lastUpdatedLabel.text = stringResolver.resolve(
                R.string.hs_beacon_last_updated,
                stringResolver.config.lastUpdated,
                "Last updated "
            )

            // A blank subject such as "   " counts as missing, so the first thread's preview
            // converted from HTML is used instead. With neither present, the text is empty.
            firstThread.text =
                if (!conversation.subject.isNullOrBlank()) conversation.subject
                else conversation.firstThread?.preview?.fromHtml() ?: ""

            /**
             * Last Thread
             */
            conversation.lastThread
                ?.let { thread ->
                    itemReceived.hide()
                    // The itemReceived hidden above is decided again by the received-notice block
                    // further down, which runs later and so has the final say.
                    lastThread.show()
                    infoLayout.show()

                    with(lastThread) {
                        // The preview shows only when createdBy is present and not self. A self
                        // reply, or one with a null createdBy, hides it, because null == false is
                        // false.
                        if (thread.createdBy?.isSelf == false) {
                            text = thread.preview
                            show()
                        } else {
                            hide()
                        }
                    }

                    with(lastUpdated) {
                        val relativeTime =
                            thread.createdAt.relativeTime(
                                stringResolver.resolve(
                                    R.string.hs_beacon_just_now,
                                    stringResolver.config.justNow,
                                    "Just Now"
                                )
                            )

                        // The just-now label resolved above is handed to relativeTime, and the
                        // result is written with a leading space.
                        text = " $relativeTime"
                    }
                }
                ?: run {
                    // On this path lastUpdated keeps whatever text it already had, since only the
                    // group and the reply line are hidden.
                    infoLayout.hide()
                    lastThread.hide()
                }

            /**
             * Total threads
             */
            conversation.lastThread?.let {
                // The count depends only on whether lastThread exists, even though it shows
                // threadCount. A conversation with threadCount 1 and no lastThread shows no count.
                with(totalThreads) {
                    text = conversation.threadCount.toString()
                    show()
                }
            } ?: run {
                totalThreads.hide()
                // Whenever lastThread is null, the unread block at the end also hides
                // unreadIndicator.
                unreadIndicator.hide()
            }

            // The agents are collected into a new list before wrapping in AgentsData, so the view
            // receives a list separate from conversation.agents.
            val agents = mutableListOf<BeaconAgent>()
            for (participant in conversation.agents) {
                agents += participant
            }
            participants.renderAgents(AgentsData(agents), animate = false, cluster = true)

            // Determines if it should show 'Received. Waiting for an answer'
            conversation.firstThread
                ?.createdBy
                ?.let { createdBy ->
                    when {
                        // The first case covers a conversation the customer started with no reply
                        // yet, and the notice shows. The next case covers a customer start with a
                        // reply, and the notice shows only when that reply is also by self or has
                        // no author. For example, customer then agent hides it. A first thread by
                        // someone else, or with no createdBy, hides it.
                        createdBy.isSelf && conversation.lastThread == null -> {
                            itemReceived.show()
                        }
                        createdBy.isSelf -> {
                            val isLastSelf = conversation.lastThread?.createdBy?.isSelf

                            // lastThread is non-null in this branch, so a null here means the last
                            // thread has no createdBy, and that case counts as self.
                            val shouldShowReceivedMessage = isLastSelf ?: true

                            itemReceived.visible = shouldShowReceivedMessage
                        }
                        else -> {
                            itemReceived.hide()
                        }
                    }
                }
                ?: run {
                    itemReceived.hide()
                }

            val latestThread = conversation.lastThread
            if (latestThread != null && latestThread.createdBy?.isSelf == false) {
                // A null customerViewed fails this test like true does, so the dot shows only for
                // an explicit false on a reply not by self.
                val customerHasNotViewed = latestThread.customerViewed == false
                unreadIndicator.visible = customerHasNotViewed
            } else {
                unreadIndicator.hide()
            }
            // The lambda captures the conversation from this call, so a tap reports the item most
            // recently bound.
            itemRoot.setClickListener {
                itemClick(conversation)
            }
        }
    }
}
