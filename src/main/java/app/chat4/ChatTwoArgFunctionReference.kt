/*
 * Bound two-argument function references for ChatActivity and HomeActivity. Kind 0 opens a tapped
 * image in FullScreenImageActivity with a shared-element transition, and any other kind dispatches
 * a search query with a result count. The constructor's metadata names doSearch only when kind is
 * 1, while invoke branches on kind 0, and the receiver is cast to the matching activity.
 */
package app.chat4

import app.conversation.DoSearch
import android.app.ActivityOptions
import android.util.Pair
import android.view.View
import com.melvinia.beacon.internal.presentation.common.FullScreenImageActivity
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import kotlin.jvm.internal.FunctionReferenceImpl

class ChatTwoArgFunctionReference(receiver: Any?, val kind: Int) : FunctionReferenceImpl(
    2,
    receiver,
    if (kind != 1) ChatActivity::class.java else HomeActivity::class.java,
    if (kind != 1) "openFullScreenImageActivity" else "doSearch",
    if (kind != 1) "openFullScreenImageActivity(Ljava/lang/String;Landroid/view/View;)V" else "doSearch(Ljava/lang/String;I)V",
    0
), Function2<Any?, Any?, Any?> {
    override fun invoke(url: Any?, view: Any?): Any? {
        when (kind) {
            0 -> {
                val imageUrl = url as String
                val imageView = view as View

                val activity = receiver as ChatActivity

                // Shared element transition into the full screen image
                val options = ActivityOptions.makeSceneTransitionAnimation(activity, Pair.create(imageView, "VIEW_FULL_SCREEN_IMAGE_NAME"))
                activity.startActivity(FullScreenImageActivity.newIntent(activity, imageUrl), options.toBundle())
            }
            else -> {
                val query = url as String
                // Any Number is accepted and toInt truncates it, so 10L and 10.7 both become 10.
                val numResults = (view as Number).toInt()
                (receiver as HomeActivity).viewModel.dispatch(DoSearch(query, numResults))
            }
        }
        // Both branches return Unit.
        return Unit
    }
}
