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

    public SuspendStateMachine(AttachmentResolver att, Continuation continuation2) {
        super(continuation2);
        this.owner = att;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        // Re-enters copyToFile with this continuation so it carries on from the saved label.
        return this.owner.copyToFile(null, this);
    }
}
