/*
 * Saved-state frame for ChatDataSource.resetChat.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetChatContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final ChatDataSource owner;
	public ChatDataSource chatSource;

	public ResetChatContinuation(ChatDataSource owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		// Sets the sign bit, then calls resetChat with this frame alone; the resumed value stays
		// in result.
		stateBits |= Integer.MIN_VALUE;
		return owner.resetChat(this);
	}
}
