/*
 * Acts as a completion callback that takes a possibly null cause and picks its behaviour by kind.
 * For kind 0 it calls the handler, closes the actor's queue with that cause, and then hands every
 * message still queued to the callback along with the same cause.
 */
package app.task

import app.actor.MessageActor
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext

class CompletionHandler(
    private val handler: Any?,
    private val owner: Any?,
    private val callback: Any?,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            // The do-while stops once tryReceive yields null, because delivered is non-null only
            // when a message was received.
            0 -> { (handler as (Throwable?) -> Unit).invoke(cause); val actor = owner as MessageActor; (actor.queue as Channel<Any?>).close(cause); do { val message = (actor.queue as Channel<Any?>).tryReceive().getOrNull(); val delivered = message?.let { (callback as (Any?, Throwable?) -> Unit).invoke(it, cause) } } while (delivered != null) }
            1 -> { if (handler !== ea.e_2.l) { (owner as ea.c_2).b; G.a_2.t(callback); throw NullPointerException() } }
            else -> { val lambda = handler as (Any?) -> Unit; val context = callback as CoroutineContext; val exception = com.bumptech.glide.c_2.h(lambda, owner, null); if (exception != null) { y7.e_2.G(context, exception) } }
        }
    }
}
