package app.chat;

import E8.f_2;
import G8.c_2;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi;

/**
 * Holds the event of a suspended saveTypingEvent call.
 */
public final class UploadChatEventContinuation extends c_2 {
	public Object result;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventRepository chatRepository;
	public ChatEventApi event;

	public UploadChatEventContinuation(ChatEventRepository owner, f_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		return owner.saveTypingEvent(null, null, null, this);
	}
}
