package app.chat;

import E8.f_2;
import G8.c_2;

/**
 * Continuation for sendStoredEvent. Resuming sets the sign bit of stateBits before calling it
 * again.
 */
public final class FetchChatContinuation extends c_2 {
	public Object result;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventRepository chatRepository;

	public FetchChatContinuation(ChatEventRepository owner, f_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		return owner.sendStoredEvent(null, this);
	}
}
