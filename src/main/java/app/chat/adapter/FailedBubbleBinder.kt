/*
 * Applies a customer failed-bubble drawable to the avatar view of an image row when invoked. Kind
 * 0 chooses the normal variant and any other value the initial one.
 */
package app.chat.adapter

import app.files.DrawableHelper
import com.melvinia.beacon.ui.R

// kind selects which failed-bubble background is applied
class FailedBubbleBinder(
    val holder: ChatImageViewHolder,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val views = holder.binding
                // Only the background changes here, and the avatar's visibility is left as it was.
                views.avatar.background = DrawableHelper.getDrawable(
                    views.row.context,
                    R.drawable.hs_beacon_customer_chat_normal_bubble_failed_bg
                )
            }
            else -> {
                val views = holder.binding
                views.avatar.background = DrawableHelper.getDrawable(
                    views.row.context,
                    R.drawable.hs_beacon_customer_chat_initial_bubble_failed_bg
                )
            }
        }
    }
}
