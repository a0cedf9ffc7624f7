/*
 * Runs one of several UI actions as a zero-argument callback, choosing it by the integer kind
 * given at construction and applying it to the stored receiver. Actions on activities show a
 * message, finish a screen or dispatch a clear-search event. Actions on chat view holders toggle
 * the visibility of download and image views. The receiver is held untyped and only cast when
 * invoked, so a wrong kind and receiver pairing fails at call time rather than at construction.
 */
package app.actions

import android.view.View
import app.chat.adapter.ChatImageViewHolder
import app.chat.adapter.ChatDownloadingViewHolder
import com.melvinia.beacon.internal.presentation.common.FullScreenImageActivity
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.ui.R
import app.conversation.ClearSearchResults
import views.setGone
import views.setVisible
import views.showMessage

// Callback bound to a screen or view holder; kind selects which of its handlers runs.
class ActionDispatcher(private val receiver: Any, val kind: Int) : () -> Unit {
  override fun invoke() {
    // Each kind casts receiver to one fixed type, so pairing a kind with any other receiver throws
    // ClassCastException. Kinds 0-2 expect FullScreenImageActivity, 3-5 ChatActivity, 6
    // HomeActivity and 7-12 ChatDownloadingViewHolder. Any other value, negatives included, expects
    // ChatImageViewHolder.
    when (kind) {
      0 -> {
        val activity = receiver as FullScreenImageActivity
        // The !! throws NullPointerException if the activity has no content view.
        val view = activity.findViewById<View>(android.R.id.content)!!
        // The message text is looked up through the context reached from Q.value rather than from
        // the activity itself.
        val message = activity.Q.value.context.getString(R.string.hs_beacon_chat_attachment_image_download)
        view.showMessage(message)
      }
      1 -> {
        FullScreenImageActivity.A(receiver as FullScreenImageActivity)
      }
      // Kinds 1 and 2 run the same call.
      2 -> {
        FullScreenImageActivity.A(receiver as FullScreenImageActivity)
      }
      3 -> {
        (receiver as ChatActivity).finish()
      }
      4 -> {
        (receiver as ChatActivity).finish()
      }
      5 -> {
        val activity = receiver as ChatActivity
        // Calls a0.d with the activity before finishing it, whereas kinds 3 and 4 only finish.
        ConversationsActivity.a0.d(activity)
        activity.finish()
      }
      // Sends the ClearSearchResults singleton to whatever F() returns.
      6 -> {
        (receiver as HomeActivity).F().dispatch(ClearSearchResults.INSTANCE)
      }
      7 -> {
        val binding = (receiver as ChatDownloadingViewHolder).binding
        // Swaps the end view for the container; kind 10 does the same.
        binding.endView.setGone()
        binding.linearContainer.setVisible()
      }
      8 -> {
        ChatDownloadingViewHolder.showDownloadFailed(receiver as ChatDownloadingViewHolder)
      }
      // Kinds 9 and 12 only hide the container and leave endView as it is.
      9 -> {
        (receiver as ChatDownloadingViewHolder).binding.linearContainer.setGone()
      }
      10 -> {
        val binding = (receiver as ChatDownloadingViewHolder).binding
        binding.endView.setGone()
        binding.linearContainer.setVisible()
      }
      11 -> {
        ChatDownloadingViewHolder.showDownloadFailed(receiver as ChatDownloadingViewHolder)
      }
      12 -> {
        (receiver as ChatDownloadingViewHolder).binding.linearContainer.setGone()
      }
      // Kinds 13 to 15 and the else branch all just make the row visible.
      13 -> {
        (receiver as ChatImageViewHolder).itemView.setVisible()
      }
      14 -> {
        (receiver as ChatImageViewHolder).itemView.setVisible()
      }
      15 -> {
        (receiver as ChatImageViewHolder).itemView.setVisible()
      }
      else -> {
        (receiver as ChatImageViewHolder).itemView.setVisible()
      }
    }
  }
}
