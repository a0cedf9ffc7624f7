/*
 * Turns the single argument of ChatActivity click and callback hooks into a chat view model
 * dispatch, with kind choosing which action is built. Each branch casts the argument to the type
 * its callback delivers, so a handler created with a kind that does not match its callback fails
 * with ClassCastException. Kinds 0 and 1 both end in ExitChatClick(false), kinds 2 and 3 forward a
 * failed event's id or a media item, kind 4 only signals that a rating arrived, and any other kind
 * maps a Boolean to resume or dismiss.
 */
package app.chat4

import android.view.View
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import kotlin.jvm.internal.Lambda
import app.chat3.ChatEventUi
import app.chat3.ChatMediaUi
import chat.rating.RatingEvent

class ChatClickHandler(val activity: ChatActivity, val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        val v = activity
        when (kind) {
            0 -> {
                val view = p0 as View
                when (kind) {
                    0 -> {
                        v.chatViewModel.dispatch(ExitChatClick(false))
                    }
                    else -> {
                        v.chatViewModel.dispatch(ExitChatClick(false))
                    }
                }
            }
            1 -> {
                val view = p0 as View
                when (kind) {
                    0 -> {
                        v.chatViewModel.dispatch(ExitChatClick(false))
                    }
                    else -> {
                        v.chatViewModel.dispatch(ExitChatClick(false))
                    }
                }
            }
            2 -> v.chatViewModel.dispatch(ResendFailedMessage((p0 as ChatEventUi).eventId))
            3 -> v.chatViewModel.dispatch(OpenAttachment(p0 as ChatMediaUi))
            4 -> {
                // The cast only checks the argument's type; the rating itself is not passed on, so
                // the view model learns only that a rating event happened.
                p0 as RatingEvent
                v.chatViewModel.dispatch(RatingEventReceived)
            }
            else -> {
                val isScrolledToBottom = p0 as Boolean
                // true dispatches ChatResumed and false ChatDismissed; for example, kind 5 with
                // argument false yields ChatDismissed.
                v.chatViewModel.dispatch(if (isScrolledToBottom) ChatResumed.INSTANCE else ChatDismissed.INSTANCE)
            }
        }
    }
}
