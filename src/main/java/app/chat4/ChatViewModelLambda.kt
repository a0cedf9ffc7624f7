/*
 * Callbacks owned by ChatViewModel for its stream of wrapped chat updates. Kind 0 unwraps a
 * ValueWrapper and passes the update, together with the current state, to handleEvent. Any other
 * kind treats the argument as a failure and moves the state to ended.
 */
package app.chat4

import kotlin.jvm.internal.Lambda
import logging.LoggerHolder as Logger
import app.chat5.ChatState
import wrapper.ValueWrapper
import chatstate.ChatStateEvent as ChatUpdate

internal class ChatViewModelLambda(val owner: ChatViewModel, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val viewModel = owner
        when (kind) {
            // When getContentIfNotHandled returns null, the let block is skipped and no event is
            // handled.
            0 -> (p1 as ValueWrapper).getContentIfNotHandled()?.let { viewModel.handleEvent(ChatStateUpdateReceived(it as ChatUpdate), viewModel.currentState) }
            else -> {
                val throwable = p1 as Throwable
                throwable.toString()
                Logger.e()
                // The copy keeps every other field and only sets status to ENDED, recording the
                // throwable as an UnrecoverableError reason.
                viewModel.setState(viewModel.currentState.copy(status = ChatState.ENDED, chatEndedReason = UnrecoverableError(throwable)))
            }
        }
    }
}
