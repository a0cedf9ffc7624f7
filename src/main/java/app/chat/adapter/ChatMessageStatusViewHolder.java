/*
 * Binds a message row together with its status text. The constructor stores the callback and
 * resolves the bubble, message and status text views into a ChatItemViews binding. Only then does
 * it create the lazy value and the click throttle. A missing view aborts construction with a
 * NullPointerException naming that view.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import attachments.ClickThrottle;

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
 * The viewHolder for displaying a message together with its status text
 *
 * @property binding The binding view for the status view of the message
 */
public final class ChatMessageStatusViewHolder extends BaseChatViewHolder implements KoinComponent {
    public final ChatItemViews binding;
    public final UnaryFunction callback;
    public final LazyValue lazyDelegate;
    public final ClickThrottle debouncer;
    public static final int viewType = 0;

    public ChatMessageStatusViewHolder(View container, UnaryFunction callback) {
        super(container);
        this.callback = callback;
        // i holds the ID of the current lookup, so if the bubble and message resolve but
        // chatItemStatusText does not, the message names chatItemStatusText.
        int i = R.id.chatItemBubble;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.find(container, i);
        if (frameLayout != null) {
            i = R.id.chatItemMessage;
            AppCompatTextView message = (AppCompatTextView) ViewFinder.find(container, i);
            if (message != null) {
                ConstraintLayout root = (ConstraintLayout) container;
                i = R.id.chatItemStatusText;
                TextView textView = (TextView) ViewFinder.find(container, i);
                if (textView != null) {
                    // The root is passed in both the first and the fourth slot.
                    binding = new ChatItemViews(
                            root,
                            frameLayout,
                            message,
                            root,
                            textView
                    );
                    // These two fields are assigned only on the success path; the throw below
                    // means no constructed holder lacks them.
                    lazyDelegate = Helpers.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(this, null, 26));
                    // ChatAttachmentViewHolder and ChatMessageViewHolder use the no-argument
                    // ClickThrottle constructor; this one passes 1000L.
                    debouncer = new ClickThrottle(1000L);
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
