package app.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.melvinia.beacon.internal.data.remote.chat.ChatEnvelopeApi;

/**
 * Holds the envelope of a suspended saveEnvelope call. Resuming sets the sign bit of stateBits.
 */
public final class SendEnvelopeContinuation extends ContinuationImpl {
	public Object result;
	public int stateBits;
	public final ChatDataSource owner;
	public ChatDataSource chatSource;
	public ChatEnvelopeApi envelope;

	public SendEnvelopeContinuation(ChatDataSource owner, Continuation continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
   public final Object invokeSuspend(Object var1) {
		result = var1;
		stateBits |= Integer.MIN_VALUE;
		return owner.saveEnvelope(null, this);
	}
}
