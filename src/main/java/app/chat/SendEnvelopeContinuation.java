package app.chat;

import E8.f_2;
import G8.c_2;
import com.melvinia.beacon.internal.data.remote.chat.ChatEnvelopeApi;

/**
 * Holds the envelope of a suspended sendEnvelope call. Resuming sets the sign bit of stateBits.
 */
public final class SendEnvelopeContinuation extends c_2 {
	public Object result;
	public int stateBits;
	public final ChatDataSource owner;
	public ChatDataSource chatSource;
	public ChatEnvelopeApi envelope;

	public SendEnvelopeContinuation(ChatDataSource owner, f_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		return owner.sendEnvelope(null, this);
	}
}
