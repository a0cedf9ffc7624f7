package app.chat;

import E8.f_2;
import G8.c_2;
import com.melvinia.beacon.internal.data.remote.chat.ChatEventApi;

/**
 * Holds the event and a result of a suspended sendMessage call. The value it resumes with goes
 * into result1.
 */
public final class SendAttachmentContinuation extends c_2 {
	public Object result1;
	public int stateBits;
	public final ChatEventRepository owner;
	public ChatEventApi event;
	public Object result;

	public SendAttachmentContinuation(ChatEventRepository owner, f_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result1 = var1;
		stateBits |= Integer.MIN_VALUE;
		return owner.sendMessage(null, this);
	}
}
