package app.chat.adapter;

import androidx.recyclerview.widget.DiffUtil;

import app.chat3.ChatEventBaseUi;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;

import java.util.Objects;

/**
 * How ChatAdapter tells rows apart (ArticleDiffCallback's chat kind): one row per event id, and the
 * typing bubble stays the same row when the event that replaces it updates it.
 */
public final class ControllerAction {
    public static final DiffUtil.ItemCallback<ChatEventBaseUi> diffCallback = new DiffUtil.ItemCallback<ChatEventBaseUi>() {
        @Override
        public boolean areItemsTheSame(ChatEventBaseUi oldItem, ChatEventBaseUi newItem) {
            return Objects.equals(oldItem.id, newItem.id)
                    || oldItem.type == ChatEventType.isTypingMessage && newItem.isUpdatingTypingMessage;
        }

        @Override
        public boolean areContentsTheSame(ChatEventBaseUi oldItem, ChatEventBaseUi newItem) {
            return oldItem.matchesEvent(newItem);
        }
    };

    private ControllerAction() {
    }
}
