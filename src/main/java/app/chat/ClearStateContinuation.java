package app.chat;

import E8.f_2;
import G8.c_2;

/**
 * Continuation for hasChatEvent. Resuming sets the sign bit of stateBits before calling it again.
 */
public final class ClearStateContinuation extends c_2 {
	public Object result;
	public int stateBits;
	public final ChatEventRepository repository;

	public ClearStateContinuation(ChatEventRepository repository, f_2 continuation) {
		super(continuation);
		this.repository = repository;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		return repository.hasChatEvent(null, this);
	}
}
