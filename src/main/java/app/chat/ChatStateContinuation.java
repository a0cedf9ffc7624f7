/*
 * Saved-state frame for ChatEventRepository.receiveChatEvent.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatStateContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final ChatEventRepository repository;
	public ChatEventRepository owner;

	public ChatStateContinuation(ChatEventRepository repository, Continuation continuation) {
		super(continuation);
		this.repository = repository;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		// Sets the sign bit before re-entry; receiveChatEvent is then called with a null event and
		// this frame, so the resumed value is only in result.
		stateBits |= Integer.MIN_VALUE;
		return repository.receiveChatEvent(null, this);
	}
}
