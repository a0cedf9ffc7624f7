/*
 * Serves as a DiffUtil item callback for four kinds of list, chosen by callbackType: 0 for article
 * load states, 1 for conversation list items, 2 for chat events, and any other value for
 * conversation previews. Items are cast without checks, so a list whose items don't match the
 * chosen type throws ClassCastException. Items match by id, with special rules for conversation
 * list rows and typing events. Contents compare by equals, except chat events, which use
 * matchesEvent. Only type 0 can produce a change payload.
 */
package app.article;

import androidx.recyclerview.widget.DiffUtil;

import app.chat3.ChatEventBaseUi;
import kotlin.NoWhenBranchMatchedException;
import app.conversation3.ConversationListItem;
import app.conversation3.ShowMoreItem;
import app.conversation3.ThreadItem;

import com.melvinia.beacon.internal.data.remote.chat.ChatEventType;
import com.melvinia.beacon.internal.domain.model.ConversationPreviewApi;

import java.util.Objects;

public final class ArticleDiffCallback extends DiffUtil.ItemCallback<Object> {
    /**
     * Fixed at construction; every method switches on it, so one instance serves a single list
     * type.
     */
    public final int callbackType;

    public ArticleDiffCallback(int callbackType) {
        this.callbackType = callbackType;
    }

    /**
     * Compares contents with equals. Chat events are the exception and use matchesEvent.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (callbackType) {
            case 0:
                return Objects.equals((ArticleLoadState) oldItem, (ArticleLoadState) newItem);
            case 1:
                return Objects.equals((ConversationListItem) oldItem, (ConversationListItem) newItem);
            case 2:
                return ((ChatEventBaseUi) oldItem).matchesEvent((ChatEventBaseUi) newItem);
            default:
                return Objects.equals((ConversationPreviewApi) oldItem, (ConversationPreviewApi) newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Only the conversation case uses this; it stays false when the old item is a ThreadItem
        // and the new one is not.
        boolean same = false;
        switch (callbackType) {
            case 0:
                {
                    ArticleLoadState oldState = (ArticleLoadState) oldItem;
                    ArticleLoadState newState = (ArticleLoadState) newItem;
                    return Objects.equals(oldState.getRequestedArticleId(), newState.getRequestedArticleId());
                }
            case 1:
                {
                    ConversationListItem oldListItem = (ConversationListItem) oldItem;
                    ConversationListItem newListItem = (ConversationListItem) newItem;
                    // A ShowMoreItem matches any other ShowMoreItem. A ThreadItem matches only a
                    // ThreadItem with an equal thread id. Any other old item type throws
                    // NoWhenBranchMatchedException.
                    if (oldListItem instanceof ShowMoreItem) {
                        same = newListItem instanceof ShowMoreItem;
                    } else {
                        if (!(oldListItem instanceof ThreadItem)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ThreadItem newThreadItem;
                        if (newListItem instanceof ThreadItem) {
                            newThreadItem = (ThreadItem) newListItem;
                        } else {
                            newThreadItem = null;
                        }
                        if (newThreadItem != null) {
                            same = Objects.equals(((ThreadItem) oldListItem).item.id, newThreadItem.item.id);
                        }
                    }
                    return same;
                }
            case 2:
                {
                    ChatEventBaseUi oldEvent = (ChatEventBaseUi) oldItem;
                    ChatEventBaseUi newEvent = (ChatEventBaseUi) newItem;
                    // Besides equal ids, an old typing-indicator event matches a new event flagged
                    // as updating the typing message. DiffUtil then treats the change as an update
                    // of that row rather than a removal plus an insertion.
                    return Objects.equals(oldEvent.id, newEvent.id)
                            || oldEvent.type == ChatEventType.isTypingMessage && newEvent.isUpdatingTypingMessage;
                }
            default:
                {
                    ConversationPreviewApi oldPreview = (ConversationPreviewApi) oldItem;
                    ConversationPreviewApi newPreview = (ConversationPreviewApi) newItem;
                    return Objects.equals(oldPreview.getId(), newPreview.getId());
                }
        }
    }

    @Override
    public final Object getChangePayload(Object oldItem, Object newItem) {
        switch (callbackType) {
            case 0:
                {
                    ArticleLoadState oldState = (ArticleLoadState) oldItem;
                    ArticleLoadState newState = (ArticleLoadState) newItem;
                    ArticleLoadSuccess oldSuccess;
                    if (oldState instanceof ArticleLoadSuccess) {
                        oldSuccess = (ArticleLoadSuccess) oldState;
                    } else {
                        oldSuccess = null;
                    }
                    ArticleLoadSuccess newSuccess;
                    if (newState instanceof ArticleLoadSuccess) {
                        newSuccess = (ArticleLoadSuccess) newState;
                    } else {
                        newSuccess = null;
                    }
                    // For example, two loaded states with different feedback info give a
                    // FeedbackUpdate carrying the new info, which a payload-aware bind can apply
                    // to the rating bar alone. A state changing from not loaded to loaded gives
                    // null, so DiffUtil passes no payload and the row is fully rebound.
                    // computeFeedbackInfo runs on the new state twice.
                    return oldSuccess != null
                            && newSuccess != null
                            && !Objects.equals(oldSuccess.computeFeedbackInfo(), newSuccess.computeFeedbackInfo())
                            ? new FeedbackUpdate(newSuccess.computeFeedbackInfo())
                            : null;
                }
            default:
                // Conversation, chat and preview lists never get a payload, so any content change
                // there means a full rebind.
                return null;
        }
    }
}
