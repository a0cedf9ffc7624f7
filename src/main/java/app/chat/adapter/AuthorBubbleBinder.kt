/*
 * Restyles a chat text row when invoked as a no-argument callback, with kind choosing the branch.
 * Kind 0 hides the name and makes the avatar invisible, while every other kind makes the avatar
 * visible. Both branches read eventIsNextMessageFromSameAuthor to pick the bubble drawable.
 */
package app.chat.adapter

import app.chat3.ChatEventUi
import app.files.DrawableHelper
import ui.ViewUtils
import com.melvinia.beacon.ui.R

// kind selects which of the bundled callbacks this instance runs
class AuthorBubbleBinder(
    val holder: ChatTextViewHolder,
    val item: ChatEventUi,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val isNextFromSameAuthor = item.eventIsNextMessageFromSameAuthor
                val views = holder.binding
                ViewUtils.makeGone(views.name)
                ViewUtils.makeInvisible(views.avatar)
                // When the next message comes from the same author the row gets the middle
                // background, otherwise the normal one.
                views.bubble.background = DrawableHelper.getDrawable(
                    views.row.context,
                    if (isNextFromSameAuthor) R.drawable.hs_beacon_agent_chat_middle_bubble_bg else R.drawable.hs_beacon_agent_chat_normal_bubble_bg
                )
            }
            else -> {
                val isNextFromSameAuthor = item.eventIsNextMessageFromSameAuthor
                val views = holder.binding
                // Outside kind 0, a following same-author message gives the initial background
                // instead of the middle one.
                if (isNextFromSameAuthor) {
                    views.bubble.background = DrawableHelper.getDrawable(
                        views.row.context,
                        R.drawable.hs_beacon_agent_chat_initial_bubble_bg
                    )
                } else {
                    views.bubble.background = DrawableHelper.getDrawable(
                        views.row.context,
                        R.drawable.hs_beacon_agent_chat_normal_bubble_bg
                    )
                }
                ViewUtils.makeVisible(views.avatar)
            }
        }
    }
}
