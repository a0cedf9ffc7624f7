/*
 * Binds a chat attachment row. The constructor stores the open and retry callbacks and builds a
 * click throttle and a lazy value. It then resolves the attachment, bubble and status text views
 * into one ChatItemViews binding. A missing view aborts construction with a NullPointerException
 * naming it. MediaActionListener reads this holder's debouncer and onRetry when its clicks fire.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import attachments.ClickThrottle;

import beacon.ui.binding.AttachmentBinding;
import beacon.ui.binding.ChatItemViews;

import com.melvinia.beacon.ui.R;

import org.koin.core.component.KoinComponent;
import core.ViewFinder;
import app.reflect.KoinHelper;
import app.functions.UnaryFunction;
import app.ui.list.LazyInitializer;
import lazy.LazyMode;
import lazy.LazyValue;
import org.koin.core.Koin;
import support.Helpers;

/**
 * A ViewHolder for showing the chat attachment view.
 *
 * @property binding The view binding for the chat attachment layout.
 */
public final class ChatAttachmentViewHolder extends BaseChatViewHolder implements KoinComponent {
    public final ChatItemViews binding;
    public final ClickThrottle debouncer;
    public final UnaryFunction onOpen;
    public final UnaryFunction onRetry;
    public final LazyValue lazyDelegate;

    public ChatAttachmentViewHolder(
            View container,
            UnaryFunction onOpen,
            UnaryFunction onRetry
    ) {
        super(container);
        debouncer = new ClickThrottle();
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        // Built in SYNCHRONIZED mode from a LazyInitializer bound to this holder; the constructor
        // itself does not read it.
        lazyDelegate = Helpers.lazy(
                LazyMode.SYNCHRONIZED,
                new LazyInitializer(this, null, 24)
        );
        // i always holds the ID of the last lookup, so the throw below names the first view that
        // was missing. For example, if the attachment and bubble resolve but chatItemStatusText
        // does not, the message names chatItemStatusText.
        int i = R.id.chatItemAttachment;
        View attachment = ViewFinder.find(container, i);
        if (attachment != null) {
            AttachmentBinding attachmentBinding = AttachmentBinding.bind(attachment);
            i = R.id.chatItemBubble;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(container, i);
            if (frameLayout != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout root = (ConstraintLayout) container;
                i = R.id.chatItemStatusText;
                TextView textView = (TextView) ViewFinder.find(container, i);
                if (textView != null) {
                    this.binding = new ChatItemViews(
                            root,
                            attachmentBinding,
                            frameLayout,
                            root,
                            textView
                    );
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(container.getResources().getResourceName(i)));
    }

    @Override
    public final Koin getKoin() {
        return KoinHelper.getScope();
    }
}
