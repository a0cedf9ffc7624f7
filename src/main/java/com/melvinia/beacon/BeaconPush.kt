package com.melvinia.beacon

import android.content.Context
import app.di.BeaconKoin
import app.reflect.KoinHelper
import chat.notification.NotificationFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notification.ChatNotificationPoster

/**
 * The SDK's push entry: the host app's messaging service hands it each push's data map. A
 * help-desk push shows or updates the chat's notification; any other map shows nothing. The work
 * (the agent's photo download among it) runs off the caller's thread; the job tells when it is done.
 */
object BeaconPush {

    @JvmStatic
    fun onMessageReceived(context: Context, data: Map<String, String>): Job {
        BeaconKoin.start(context)
        val poster = KoinHelper.getKoin().get<ChatNotificationPoster>()
        return CoroutineScope(Dispatchers.IO).launch {
            poster.post(NotificationFactory.create(data))
        }
    }
}
