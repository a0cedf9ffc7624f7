/*
 * Binds a customer image row. The constructor keeps an open callback taking one argument and a
 * retry callback taking two, and builds a lazy value. It then resolves the bubble, image and
 * status text views into a ChatItemViews binding. ImageClickListener later reads onOpen, onRetry
 * and the bound image view from this holder when a click arrives.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import beacon.ui.binding.ChatItemViews;

import com.melvinia.beacon.ui.R;

import org.koin.core.component.KoinComponent;
import core.ViewFinder;
import app.reflect.KoinHelper;
import app.functions.BinaryFunction;
import app.functions.UnaryFunction;
import app.ui.list.LazyInitializer;
import lazy.LazyMode;
import lazy.LazyValue;
import org.koin.core.Koin;
import support.Helpers;

public final class ChatImageViewHolder extends BaseChatViewHolder implements KoinComponent {
    public final ChatItemViews binding;
    public final BinaryFunction onRetry;
    public final UnaryFunction onOpen;
    public final LazyValue lazyDelegate;
    public static final int viewType = 0;

    public ChatImageViewHolder(
            View container,
            UnaryFunction onOpen,
            BinaryFunction onRetry
    ) {
        super(container);
        this.onOpen = onOpen;
        this.onRetry = onRetry;
        // Created in SYNCHRONIZED mode from a LazyInitializer bound to this holder, before any
        // view lookup.
        this.lazyDelegate = Helpers.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(this, null, 25));
        // i holds the ID of the current lookup, so the exception names the first missing view. For
        // example, it names chatItemImageCustomer when the bubble resolves but the image does not.
        int i = R.id.chatItemBubble;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.find(container, i);
        if (frameLayout != null) {
            i = R.id.chatItemImageCustomer;
            ImageView imageView = (ImageView) ViewFinder.find(container, i);
            if (imageView != null) {
                // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
                ConstraintLayout root = (ConstraintLayout) container;
                i = R.id.chatItemStatusText;
                TextView textView = (TextView) ViewFinder.find(container, i);
                if (textView != null) {
                    // The root fills two slots.
                    this.binding = new ChatItemViews(
                            root,
                            frameLayout,
                            imageView,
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
