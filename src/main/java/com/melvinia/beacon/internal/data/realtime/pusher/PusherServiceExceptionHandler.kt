/*
 * Serves as the exception handler in PusherService's background scope. It logs each uncaught
 * exception from those coroutines and does nothing else.
 */
package com.melvinia.beacon.internal.data.realtime.pusher

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.LoggerHolder

internal class PusherServiceExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        LoggerHolder.error("${exception}")
    }
}
