/*
 * Saved-state frame for ChatEventRepository.uploadAttachment.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncChatContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventRepository chatRepository;
	/**
	 * The untyped argument fields are public and are not set in this class.
	 */
	public Object firstArgument;
	public Object secondArgument;

	public SyncChatContinuation(ChatEventRepository owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		// Re-enters with two null arguments after setting the sign bit of stateBits.
		return owner.uploadAttachment(null, null, this);
	}
}
