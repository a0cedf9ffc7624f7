/*
 * Thread factory that gives every thread it creates the same fixed name and the daemon setting
 * chosen at construction; threads are returned unstarted.
 */
package app.threading;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadFactory;

import okhttp3.internal.Util;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedDaemonThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
        final String name = this.name;
        Intrinsics.checkNotNullParameter(name, "$name");
        // All threads from this factory share one name, so the name alone cannot tell them apart
        // in thread dumps.
        Thread thread = new Thread(runnable, name);
        // The daemon flag must be set before the thread starts, so it is set here and starting is
        // left to the caller.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
