package app.chat;

import E8.f_2;
import G8.c_2;

/**
 * Continuation for fetchUser. Resuming sets the sign bit of stateBits before calling it again.
 */
public final class FetchUserContinuation extends c_2 {
	public Object result;
	public int stateBits;
	public final ChatDataSource owner;
	public ChatMappers user;

	public FetchUserContinuation(ChatDataSource owner, f_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		return owner.fetchUser(this);
	}
}
