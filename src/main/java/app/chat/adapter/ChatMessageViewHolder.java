/*
 * Binds a message row with the author avatar and an attachment-style bubble content. The
 * constructor stores the actions callback, builds a click throttle, and resolves the avatar,
 * bubble and bubble content views into a ChatItemViews binding. Unlike the attachment and image
 * holders it creates no lazy value, though it still supplies getKoin.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import attachments.ClickThrottle;

import beacon.ui.binding.AttachmentBinding;
import beacon.ui.binding.ChatItemViews;

import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;
import com.melvinia.beacon.ui.R;

import org.koin.core.component.KoinComponent;
import core.ViewFinder;
import app.reflect.KoinHelper;
import app.functions.UnaryFunction;
import org.koin.core.Koin;

public final class ChatMessageViewHolder extends BaseChatViewHolder implements KoinComponent {
    public final ChatItemViews binding;
    public final ClickThrottle debouncer;
    public final UnaryFunction actions;
    public static final int viewType = 0;

    public ChatMessageViewHolder(
            View container,
            UnaryFunction actions
    ) {
        super(container);
        this.debouncer = new ClickThrottle();
        this.actions = actions;
        // i holds the ID of the current lookup, so the thrown message names the first missing
        // view. For example, it names chatItemBubbleContent when the avatar and bubble resolve.
        int i = R.id.chatItemAuthorAvatar;
        AvatarView avatarView = (AvatarView) ViewFinder.find(container, i);
        if (avatarView != null) {
            i = R.id.chatItemBubble;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(container, i);
            if (frameLayout != null) {
                i = R.id.chatItemBubbleContent;
                View attachmentView = ViewFinder.find(container, i);
                if (attachmentView != null) {
                    // The bubble content view is bound through AttachmentBinding.bind before the
                    // root is cast to RelativeLayout; a root of another type throws
                    // ClassCastException.
                    AttachmentBinding attachmentBinding = AttachmentBinding.bind(attachmentView);
                    RelativeLayout root = (RelativeLayout) container;
                    this.binding = new ChatItemViews(
                            root,
                            avatarView,
                            frameLayout,
                            attachmentBinding,
                            root
                    );
                    return;
                }
            }
        }

        String resourceName = container.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final Koin getKoin() {
        return KoinHelper.getScope();
    }
}
