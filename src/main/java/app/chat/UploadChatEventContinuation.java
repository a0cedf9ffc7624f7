/*
 * Saved-state frame for ChatEventRepository.saveTypingEvent.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi;

public final class UploadChatEventContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventRepository chatRepository;
	/**
	 * Public and not set in this class, like chatRepository.
	 */
	public ChatEventApi event;

	public UploadChatEventContinuation(ChatEventRepository owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		// Re-enters saveTypingEvent with three null arguments after setting the sign bit, so after
		// resumption its inputs can come only from this frame's fields.
		return owner.saveTypingEvent(null, null, null, this);
	}
}
