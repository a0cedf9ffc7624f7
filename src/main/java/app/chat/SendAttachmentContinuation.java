/*
 * Saved-state frame for ChatEventRepository.sendMessage.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi;

public final class SendAttachmentContinuation extends ContinuationImpl {
	/**
	 * The resumed value goes here, not into the field named result.
	 */
	public Object result1;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventApi event;
	public Object result;

	public SendAttachmentContinuation(ChatEventRepository owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result1 = var1;
		stateBits |= Integer.MIN_VALUE;
		// Re-enters with a null first argument after setting the sign bit of stateBits.
		return owner.sendMessage(null, this);
	}
}
