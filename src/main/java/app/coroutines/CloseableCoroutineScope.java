/*
 * Lets a try-with-resources block end a coroutine scope. close() cancels the Job held in the
 * stored context with no cause, which cancels coroutines launched in this scope.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.JobKt;

/**
 * Lets a scope be closed through try-with-resources; getCoroutineContext() returns the context
 * given at construction.
 */
public final class CloseableCoroutineScope implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;

    public CloseableCoroutineScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final void close() {
        // JobKt.cancel looks up the context's Job element; if the context has no Job, close() has
        // nothing to cancel.
        JobKt.cancel(this.coroutineContext, (java.util.concurrent.CancellationException) null);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
