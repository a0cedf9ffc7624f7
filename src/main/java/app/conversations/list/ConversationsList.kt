package app.conversations.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.list.ItemViewHolder
import app.ui.list.PaginatedAdapter
import attachments.StringResolver
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi
import com.melvinia.beacon.ui.R

/** The customer's previous conversations, a row each; a tap on a row goes to [itemClick]. */
class ConversationsList(
    itemClick: (Any) -> Any?,
    private val stringResolver: StringResolver,
) : PaginatedAdapter(PREVIEWS, itemClick) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ConversationPreviewViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.hs_beacon_item_conversation_preview, parent, false),
            stringResolver
        )

    private companion object {
        // ArticleDiffCallback's type 3, written out: a preview is the same row as the one with its id.
        val PREVIEWS = object : DiffUtil.ItemCallback<ConversationPreviewApi>() {
            override fun areItemsTheSame(oldItem: ConversationPreviewApi, newItem: ConversationPreviewApi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ConversationPreviewApi, newItem: ConversationPreviewApi) = oldItem == newItem
        }
    }
}
