/*
 * Supplies the DiffUtil callback that the conversation adapter uses to tell moved or kept rows
 * from changed ones.
 */
package app.conversation3;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public abstract class ConversationDiffer {
    public static final DiffUtil.ItemCallback<ConversationListItem> diffCallback = new DiffUtil.ItemCallback<ConversationListItem>() {
        /** A show-more row matches any other; a thread matches the thread with its id. */
        @Override
        public boolean areItemsTheSame(ConversationListItem oldItem, ConversationListItem newItem) {
            if (oldItem instanceof ShowMoreItem) {
                return newItem instanceof ShowMoreItem;
            }
            // The instanceof test short-circuits, so a thread never matches a show-more row; ids
            // are compared with Objects.equals, so two null ids count as equal.
            return newItem instanceof ThreadItem && Objects.equals(((ThreadItem) oldItem).item.id, ((ThreadItem) newItem).item.id);
        }

        @Override
        public boolean areContentsTheSame(ConversationListItem oldItem, ConversationListItem newItem) {
            // Contents match through the items' own equals, which for ThreadItem compares the
            // wrapped message and for ShowMoreItem the hidden list.
            return Objects.equals(oldItem, newItem);
        }
    };
}
