/*
 * Binds a chat media row as a no-argument callback whose kind selects the action. Kind 0 hands
 * item to holder.actions. Kind 1 makes the avatar invisible and picks the bubble from
 * attachmentIsNextMessageFromSameAuthor. Any other kind applies the initial bubble and renders the
 * author's avatar.
 */
package app.chat.adapter

import app.chat3.ChatMediaUi
import app.files.DrawableHelper
import ui.ViewUtils
import com.melvinia.beacon.internal.presentation.common.widget.AvatarView
import com.melvinia.beacon.ui.R

// kind selects which of the bundled callbacks this instance runs
class AvatarBubbleBinder(
    val holder: ChatMessageViewHolder,
    val item: ChatMediaUi,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> holder.actions(item)
            1 -> {
                val isNextFromSameAuthor = item.attachmentIsNextMessageFromSameAuthor
                val views = holder.binding
                val avatarView = views.avatar
                ViewUtils.makeInvisible(avatarView)
                val row = views.row
                val bubble = views.bubble
                bubble.background = DrawableHelper.getDrawable(
                    row.context,
                    if (isNextFromSameAuthor) R.drawable.hs_beacon_agent_chat_middle_bubble_bg else R.drawable.hs_beacon_agent_chat_normal_bubble_bg
                )
            }
            else -> {
                val views = holder.binding
                views.bubble.background = DrawableHelper.getDrawable(
                    views.row.context,
                    R.drawable.hs_beacon_agent_chat_initial_bubble_bg
                )
                // The cast throws ClassCastException if the binding's avatar view is not an
                // AvatarView.
                val avatar = views.avatar as AvatarView
                // The avatar content is refreshed before the view is made visible.
                avatar.renderAvatarOrInitials(item.author.initials, item.author.photo)
                ViewUtils.makeVisible(avatar)
            }
        }
    }
}
