/*
 * Saved-state frame for ChatEventRepository.saveChatEvent.
 */
package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventStatus;

public final class RetrySendChatEventContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventRepository chatRepository;
	/**
	 * The event and status fields are public and are not set in this class.
	 */
	public ChatEventApi event;
	public ChatEventStatus status;

	public RetrySendChatEventContinuation(ChatEventRepository owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		// Re-enters saveChatEvent with two null arguments after setting the sign bit, so after
		// resumption its inputs can come only from this frame's fields.
		return owner.saveChatEvent(null, null, this);
	}
}
