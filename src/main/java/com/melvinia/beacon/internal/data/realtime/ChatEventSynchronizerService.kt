/*
 * Starts and stops realtime chat syncing together: start registers the Pusher connection refresh
 * as the periodic checker's callback and then connects, and stop undoes both in reverse order.
 */
package com.melvinia.beacon.internal.data.realtime

import com.melvinia.beacon.internal.data.realtime.pusher.PusherService

internal class ChatEventSynchronizerService(
    private val messageCountChecker: MessageCountChecker,
    private val pusherService: PusherService
) {

    fun start() {
        messageCountChecker.start { pusherService.refreshConnectionIfNeeded() }
        pusherService.connect()
    }

    fun stop() {
        pusherService.disconnect()
        messageCountChecker.stop()
    }
}
