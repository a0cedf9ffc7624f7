/*
 * Executor that sends each task to one of three kinds of target, chosen by the type value fixed at
 * construction. Type 0 posts the task to a Handler, type 1 wraps it in a RunnableWrapper before
 * passing it to an Executor, and any other value dispatches it on a Dispatcher's queue. The
 * target's class must match the type, or execute fails with a ClassCastException.
 */
package app.executor;

import dispatch.Dispatcher;

import dispatch.DispatchQueue;

import dispatch.ServiceHolder;

import runnables.RunnableWrapper;

import android.os.Handler;

import java.util.concurrent.Executor;

import compat.HandlerWrapper;

public final class DelegatingExecutor implements Executor {
    // selects how the target is used to run tasks
    public final int type;
    public final Object target;

    public DelegatingExecutor(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.type;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((Handler) ((HandlerWrapper) target).handler).post(runnable);
                return;
            case 1:
                ((Executor) target).execute(new RunnableWrapper(runnable));
                return;
            default:
                DispatchQueue dispatchQueue = ((Dispatcher) ((ServiceHolder) target).service).queue;
                // The queue is attached to the Dispatcher before every dispatch, so each task sent
                // through this path goes through the attach step first.
                Dispatcher.attach(dispatchQueue);
                dispatchQueue.dispatch(runnable);
                return;
        }
    }
}
