/*
 * Resumption object for CustomerIdentifier.open. The target is kept in the field named customer,
 * not identifier. On resume it saves the value in result, sets the sign bit of label and calls
 * open with itself.
 */
package beacon.customer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OpenContinuation extends ContinuationImpl {
    public CustomerIdentifier identifier;
    public Object result;
    public int label;
    public final CustomerIdentifier customer;

    public OpenContinuation(CustomerIdentifier customerIdentifier, Continuation continuation) {
        super(continuation);
        this.customer = customerIdentifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.customer.open(this);
    }
}
