package app.task

import app.actor.MessageActor
import app.util.Box
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive

/**
 * Receives queued messages and passes each to the actor's consumer until no message is pending.
 */
class WorkerLoop(
    private val actor: MessageActor,
) {
    suspend fun run() {
        val pending = actor.pending as Box
        // The loop is only started while at least one message is pending.
        check((pending.value as AtomicInteger).get() > 0)
        while (true) {
            (actor.scope as CoroutineScope).coroutineContext.ensureActive()
            val consumer = actor.consumer as suspend (Any?) -> Unit
            consumer((actor.queue as Channel<Any?>).receive())
            // Each handled message lowers the pending count by one, and the loop exits on the
            // message that brings it to zero.
            if ((pending.value as AtomicInteger).decrementAndGet() == 0) break
        }
    }
}
