/*
 * Sets the bubble background of a chat attachment row as a no-argument callback, where kind picks
 * one of four drawables: 0 is normal failed, 1 is initial failed, 2 is normal, and any other value
 * is initial.
 */
package app.chat.adapter

import app.files.DrawableHelper
import com.melvinia.beacon.ui.R

// kind selects which bubble background is applied
class CustomerBubbleBinder(
    val holder: ChatAttachmentViewHolder,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Any kind outside 0..2, negatives included, falls to the initial non-failed background,
        // so an unexpected code shows no failed styling.
        when (kind) {
            0 -> {
                val views = holder.binding
                // The context for the drawable lookup comes from the row view, not from the bubble
                // itself.
                views.bubble.background = DrawableHelper.getDrawable(
                    views.row.context,
                    R.drawable.hs_beacon_customer_chat_normal_bubble_failed_bg
                )
            }
            1 -> {
                val views = holder.binding
                views.bubble.background = DrawableHelper.getDrawable(
                    views.row.context,
                    R.drawable.hs_beacon_customer_chat_initial_bubble_failed_bg
                )
            }
            2 -> {
                val views = holder.binding
                views.bubble.background = DrawableHelper.getDrawable(
                    views.row.context,
                    R.drawable.hs_beacon_customer_chat_normal_bubble_bg
                )
            }
            else -> {
                val views = holder.binding
                views.bubble.background = DrawableHelper.getDrawable(
                    views.row.context,
                    R.drawable.hs_beacon_customer_chat_initial_bubble_bg
                )
            }
        }
    }
}
