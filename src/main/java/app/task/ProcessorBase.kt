package app.task

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs [process] until it has completed once, serializing attempts through a mutex.
 * Later calls return at once after a successful run.
 */
abstract class ProcessorBase {
    private val mutex = Mutex()
    private val job = CompletableDeferred<Unit>()

    suspend fun runSuspending() {
        if (job.isCompleted) return

        mutex.withLock {
            // Checking again under the lock means a caller that waited while another finished does
            // not run process() twice.
            if (job.isCompleted) return@withLock
            // If process() throws, job stays incomplete and the next call tries again.
            process()
            job.complete(Unit)
        }
    }

    abstract suspend fun process()
}
