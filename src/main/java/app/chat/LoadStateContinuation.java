/*
 * Saved-state frame for ChatEventRepository.findSubjectEvent.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final ChatEventRepository repository;

	public LoadStateContinuation(ChatEventRepository repository, Continuation continuation) {
		super(continuation);
		this.repository = repository;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		// Sets the sign bit, then calls findSubjectEvent with this frame as its only argument; the
		// resumed value stays in result.
		stateBits |= Integer.MIN_VALUE;
		return repository.findSubjectEvent(this);
	}
}
