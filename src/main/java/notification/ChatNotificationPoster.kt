package notification

import android.content.Context
import android.content.Intent
import chat.notification.ChatEndedNotification
import chat.notification.ChatInactivityNotification
import chat.notification.ChatReplyNotification
import chat.notification.NotificationHelper
import com.melvinia.beacon.internal.domain.model.BeaconNotification
import com.melvinia.beacon.internal.presentation.push.receiver.MarkAsReadReceiver
import com.melvinia.beacon.internal.presentation.push.receiver.ReplyReceiver
import com.melvinia.beacon.ui.R

/**
 * Shows a help-desk push: an agent's reply goes on the chat's notification (appended when one is
 * showing, else posted), a chat ended or inactivity push replaces it with its text. One
 * notification a chat, its id taken from the chat id as the chat screen cancels it.
 */
class ChatNotificationPoster(
    private val context: Context,
    @JvmField val notificationFactory: MessagingNotificationFactory,
    private val notificationHelper: NotificationHelper,
) {

    /** Blocks while the agent's photo downloads: call off the main thread. */
    fun post(notification: BeaconNotification) {
        when (notification) {
            is ChatReplyNotification -> showReply(notification)
            is ChatEndedNotification -> showText(notification.chatId, notification.body)
            is ChatInactivityNotification -> showText(notification.chatId, notification.body)
        }
    }

    private fun showReply(reply: ChatReplyNotification) {
        val id = notificationId(reply.chatId)
        val name = reply.agentName ?: context.getString(R.string.hs_beacon_chat_agent_name_if_missing)
        val title = reply.title ?: name
        val sender = notificationFactory.createSender(context, name, reply.agentPhotoUrl)
        val replyIntent = Intent(context, ReplyReceiver::class.java)
            .putExtra(MarkAsReadReceiver.EXTRA_NOTIFICATION_ID, id)
        val builder = notificationFactory.createNotificationBuilder(chatIntent(), channelId())
        val showing = notificationHelper.findNotification(id)
        if (showing == null ||
            !notificationFactory.appendMessage(id, showing, builder, title, reply.body, sender, replyIntent)
        ) {
            notificationFactory.postNotification(id, builder, title, reply.body, sender, replyIntent)
        }
    }

    private fun showText(chatId: String, body: String) {
        val builder = notificationFactory.createNotificationBuilder(chatIntent(), channelId())
        val title = context.applicationInfo.loadLabel(context.packageManager).toString()
        notificationFactory.postNotification(notificationId(chatId), builder, title, body, null, null)
    }

    private fun channelId(): String = context.getString(R.string.hs_beacon_chat_notification_channel_id)

    /** The chat screen, named by class as it is not in this tree yet. */
    private fun chatIntent(): Intent = Intent().setClassName(context, CHAT_ACTIVITY)

    companion object {
        const val CHAT_ACTIVITY = "com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity"

        @JvmStatic
        fun notificationId(chatId: String): Int = Math.abs(chatId.hashCode())
    }
}
