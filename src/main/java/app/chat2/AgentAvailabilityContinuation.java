/*
 * Continuation object that lets AgentAvailabilityChecker.hasAvailableAgents resume after it
 * suspends: it keeps the resumed value and a label, then calls that method again with itself.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AgentAvailabilityContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final AgentAvailabilityChecker checker;

    public AgentAvailabilityContinuation(AgentAvailabilityChecker agentAvailabilityChecker, Continuation continuation) {
        super(continuation);
        this.checker = agentAvailabilityChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // obj is what the awaited call produced, or a failure wrapper if that call threw, and it
        // is stored before re-entering the checker.
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so a label of 1 becomes 0x80000001 and
        // its low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        return this.checker.hasAvailableAgents(this);
    }
}
