package app.chat;

import E8.f_2;
import G8.c_2;

/**
 * Holds two saved arguments of a suspended uploadAttachment call. Resuming sets the sign bit of
 * stateBits.
 */
public final class SyncChatContinuation extends c_2 {
	public Object result;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventRepository chatRepository;
	public Object firstArgument;
	public Object secondArgument;

	public SyncChatContinuation(ChatEventRepository owner, f_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		return owner.uploadAttachment(null, null, this);
	}
}
