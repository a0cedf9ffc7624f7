/*
 * Resumption object for ConfigLoader.load. On resume it keeps the incoming value in result, sets
 * the sign bit of label, and re-enters load with a null first argument and itself. Nothing in this
 * class writes configSource or configResult.
 */
package beacon.customer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public ConfigLoader configSource;
    public data.DataSource configResult;
    public Object result;
    public int label;
    public final ConfigLoader owner;

    public ConfigContinuation(ConfigLoader configLoader, Continuation continuation) {
        super(continuation);
        this.owner = configLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
