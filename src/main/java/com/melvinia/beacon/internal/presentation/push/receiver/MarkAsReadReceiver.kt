package com.melvinia.beacon.internal.presentation.push.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** The notification's mark-as-read action: clears the notification it came from. */
class MarkAsReadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, -1)
        if (id == -1) return
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(id)
    }

    companion object {
        /** The notification's id, as MessagingNotificationFactory puts it on the action's intent. */
        const val EXTRA_NOTIFICATION_ID = "android.intent.extra.NOTIFICATION_ID"
    }
}
