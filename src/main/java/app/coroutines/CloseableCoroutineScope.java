package app.coroutines;

import E8.k_2;

import ca.E_2;

import j6.g_2;

/**
 * Lets a scope be closed through try-with-resources; e() returns the context given at
 * construction.
 */
public final class CloseableCoroutineScope implements AutoCloseable, E_2 {
    public final k_2 coroutineContext;

    public CloseableCoroutineScope(k_2 coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final void close() {
        g_2.g(this.coroutineContext, null);
    }

    @Override
    public final k_2 e() {
        return this.coroutineContext;
    }
}
