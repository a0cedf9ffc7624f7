/*
 * Runs a repeating background check on its own coroutine scope. Each pass calls the use case and
 * then the supplied refresh callback, waits the configured period, and repeats until the job is
 * cancelled.
 */
package com.melvinia.beacon.internal.data.realtime

import logging.LoggerHolder
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import usecase.MessageCountCheckerUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class MessageCountChecker(
    private val messageCountCheckerUseCase: MessageCountCheckerUseCase,
    private val chatErrorHandler: ChatErrorHandler,
    ioContext: CoroutineContext = Dispatchers.IO,
    private var timer: Job = Job(),
    private val waitPeriodInMilli: Long = WAIT_PERIOD
) {

    /**
     * Logs uncaught coroutine failures instead of letting them escape the scope.
     */
    private val logExceptionHandler = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            LoggerHolder.e("CoroutineExceptionHandler $exception")
        }
    }

    private val backgroundScope = CoroutineScope(ioContext + logExceptionHandler)

    private var pusherRefreshCallback: () -> Unit = { }

    private suspend fun recursiveMessageCountCheck() {
        try {
            messageCountCheckerUseCase.start()
            pusherRefreshCallback.invoke()
        } catch (t: Throwable) {
            // When the error handler reports a missing or ignored chat, the loop cancels its own
            // job, so the delay below throws and the loop ends.
            if (chatErrorHandler.handleChatMissingOrIgnore(t)) {
                stop()
            } else {
                LoggerHolder.d(t.message)
            }
        }
        // Waits, then recurses; with the default period of 30000 ms this gives one pass every 30
        // seconds.
        delay(waitPeriodInMilli)
        recursiveMessageCountCheck()
    }

    fun start(pusherRefresh: (() -> Unit)) {
        pusherRefreshCallback = pusherRefresh
        // Cancelling the previous job first means repeated start calls leave only one loop
        // running, and it uses the newest callback.
        timer.cancel()
        timer = backgroundScope.launch {
            recursiveMessageCountCheck()
        }
    }

    fun stop() {
        if (timer.isActive) {
            timer.cancel()
        }
    }

    companion object {
        private const val WAIT_PERIOD = 30000L
    }
}
