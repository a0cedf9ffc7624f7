/*
 * Continuation object for ChatStateLoader.loadEvents with no fields beyond the loader, the resumed
 * value and the label.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderEventsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ChatStateLoader loader;

    public LoaderEventsContinuation(ChatStateLoader chatStateLoader, Continuation continuation) {
        super(continuation);
        this.loader = chatStateLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming value goes into the public result field before loadEvents is called.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadEvents(this);
    }
}
