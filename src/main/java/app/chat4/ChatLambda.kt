/*
 * Zero-argument ChatActivity callbacks chosen by kind. Kind 0 builds a ChatStateMachine over the
 * chat motion layout, kind 1 calls prepareFinish and then finish, and any other kind dispatches
 * ChatScreenClosed. The last two return Unit.
 */
package app.chat4

import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import kotlin.jvm.internal.Lambda

class ChatLambda(val activity: ChatActivity, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val v = activity
        return when (kind) {
            0 -> ChatStateMachine(v.binding.chatMotionLayout)
            1 -> {
                v.prepareFinish()
                v.finish()
                Unit
            }
            else -> {
                v.chatViewModel.dispatch(ChatScreenClosed.INSTANCE)
                Unit
            }
        }
    }
}
