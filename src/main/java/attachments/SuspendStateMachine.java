package attachments;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of a suspended copyToFile call so that the call can resume later.
 */
public final class SuspendStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final AttachmentResolver owner;

    public SuspendStateMachine(AttachmentResolver resolver, Continuation completion) {
        super(completion);
        this.owner = resolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters copyToFile with this continuation so it carries on from the saved label.
        try {
            return this.owner.copyToFile(null, this);
        } catch (IOException e) {
            // Kotlin has no checked exceptions: the IOException reaches the caller's frame as it is.
            throw SuspendStateMachine.<RuntimeException>passOn(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T passOn(Throwable e) throws T {
        throw (T) e;
    }
}
