package com.melvinia.beacon.internal.presentation.push.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.RemoteInput
import app.chat2.ChatMessageSender
import app.di.BeaconKoin
import app.reflect.KoinHelper
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The notification's reply action: sends the typed text into the chat, as the chat screen sends a
 * message, then clears the notification.
 */
class ReplyReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val reply = RemoteInput.getResultsFromIntent(intent)?.getCharSequence(KEY_REPLY)?.toString() ?: return
        val id = intent.getIntExtra(MarkAsReadReceiver.EXTRA_NOTIFICATION_ID, -1)
        BeaconKoin.start(context)
        val sender = KoinHelper.getKoin().get<ChatMessageSender>()
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                sender.sendMessage(reply, ChatEventStatus.TO_UPLOAD)
            } finally {
                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
                pending.finish()
            }
        }
    }

    companion object {
        /** The result key of the reply action's RemoteInput (MessagingNotificationFactory). */
        const val KEY_REPLY = "com.melvinia.beacon.ui.NOTIFICATION_KEY_REPLY"
    }
}
