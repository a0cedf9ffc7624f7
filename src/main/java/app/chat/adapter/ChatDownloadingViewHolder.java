/*
 * Shows an agent image that is still downloading or failed to download, and reloads it on tap. The
 * constructor resolves nine views plus the root into a HeaderBinding. loadImage drives an
 * ImageLoader whose callbacks switch between the downloading container and the error container.
 * showDownloadFailed puts the holder in its error state, with a click listener that calls
 * loadImage again. mediaUi is not set by the constructor and must be assigned before that listener
 * is tapped, because the listener reads holder.mediaUi.url when clicked.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;

import attachments.ImageLoader;

import beacon.ui.binding.HeaderBinding;

import kotlin.jvm.functions.Function0;

import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;
import com.melvinia.beacon.ui.R;

import org.koin.core.component.KoinComponent;
import core.ViewFinder;
import app.reflect.KoinHelper;
import app.functions.BinaryFunction;
import app.ui.list.LazyInitializer;
import lazy.LazyMode;
import lazy.LazyValue;
import app.chat3.ChatMediaUi;
import org.koin.core.Koin;
import support.Helpers;
import ui.ViewUtils;

/**
 * A ViewHolder for showing the downloading message within chat messages.
 * Also use to show error message
 */
public final class ChatDownloadingViewHolder extends BaseChatViewHolder implements KoinComponent {
    public static final int viewType = 0;
    public final HeaderBinding binding;
    public final LazyValue lazyDelegate;
    /**
     * Mutable and unset after construction; in this class it is read only when the retry click
     * listener fires.
     */
    public ChatMediaUi mediaUi;
    public final BinaryFunction actions;

    public ChatDownloadingViewHolder(View container, BinaryFunction actions) {
        super(container);
        this.actions = actions;
        lazyDelegate = Helpers.lazy(LazyMode.SYNCHRONIZED, new LazyInitializer(this, null, 23));
        // i tracks the ID being looked up, so the exception names the first missing view. For
        // example, if everything up to chatItemImageErrorContainer resolves but chatItemTapToRetry
        // does not, the message names chatItemTapToRetry.
        int i = R.id.chatItemAuthorAvatar;
        AvatarView avatarView = (AvatarView) ViewFinder.find(container, i);
        if (avatarView != null) {
            i = R.id.chatItemBubble;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.find(container, i);
            if (frameLayout != null) {
                i = R.id.chatItemDownloadingContainer;
                LinearLayout downloadingContainer = (LinearLayout) ViewFinder.find(container, i);
                if (downloadingContainer != null) {
                    i = R.id.chatItemDownloadingText;
                    TextView downloadingText = (TextView) ViewFinder.find(container, i);
                    if (downloadingText != null) {
                        i = R.id.chatItemImageAgent;
                        ImageView agentImage = (ImageView) ViewFinder.find(container, i);
                        if (agentImage != null) {
                            i = R.id.chatItemImageDownloadFailed;
                            TextView downloadFailedText = (TextView) ViewFinder.find(container, i);
                            if (downloadFailedText != null) {
                                i = R.id.chatItemImageErrorContainer;
                                LinearLayout errorContainer = (LinearLayout) ViewFinder.find(container, i);
                                if (errorContainer != null) {
                                    // The root must be a RelativeLayout or this cast throws
                                    // ClassCastException; it is cast only after the first seven
                                    // lookups succeed.
                                    RelativeLayout root = (RelativeLayout) container;
                                    i = R.id.chatItemTapToRetry;
                                    RelativeLayout tapToRetry = (RelativeLayout) ViewFinder.find(container, i);
                                    if (tapToRetry != null) {
                                        i = R.id.chatItemTapToRetryText;
                                        TextView tapToRetryText = (TextView) ViewFinder.find(container, i);
                                        if (tapToRetryText != null) {
                                            this.binding = new HeaderBinding(
                                                    avatarView,
                                                    frameLayout,
                                                    downloadingContainer,
                                                    downloadingText,
                                                    agentImage,
                                                    downloadFailedText,
                                                    errorContainer,
                                                    root,
                                                    tapToRetry,
                                                    tapToRetryText
                                            );
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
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

    /**
     * Hides the downloading indicator and shows the error container with its retry action.
     */
    public static final void showDownloadFailed(ChatDownloadingViewHolder holder) {
        LinearLayout view = (LinearLayout) holder.binding.linearContainer;
        Helpers.checkNotNullExpressionValue(
                view, 
                "chatItemDownloadingContainer"
        );
        // Hides the downloading container, then registers a listener on binding.container. The
        // listener reads holder.mediaUi when clicked, not now, so it reloads whatever media url
        // was assigned last. Tapping restarts loadImage, whose start callback hides the error
        // container again.
        ViewUtils.hide(view);
        ((RelativeLayout) holder.binding.container).setOnClickListener(
                v -> holder.loadImage(holder.mediaUi.url)
        );
        // The error container is shown last, after the retry listener is in place.
        LinearLayout imageErrorContainer = (LinearLayout) holder.binding.endView;
        Helpers.checkNotNullExpressionValue(
                imageErrorContainer, 
                "chatItemImageErrorContainer"
        );
        ViewUtils.show(imageErrorContainer);
    }

    /**
     * Loads url into the agent image view. load takes the callbacks in the order onSuccess, onError,
     * onStart, so reordering the arguments changes which callback fills which slot.
     */
    public final void loadImage(String url) {
        ImageView imageView = this.binding.iconImage;
        Helpers.checkNotNullExpressionValue(imageView, "chatItemImageAgent");
        // A new ImageLoader is made for each call, bound to the agent image view.
        ImageLoader imageLoader = new ImageLoader(imageView);
        // Before loading, the error container is hidden and the downloading container shown, so a
        // retry from the failed state returns to the downloading look.
        Function0<Unit> onStart = () -> { ViewUtils.hide(binding.endView); ViewUtils.show(binding.linearContainer); return Unit.INSTANCE; };
        // On failure the holder goes back to the failed state, which re-arms the tap-to-reload
        // listener, so the cycle of fail, tap and reload can repeat.
        Function0<Unit> onError = () -> { showDownloadFailed(this); return Unit.INSTANCE; };
        // The success callback, written inline, hides only the downloading container and does not
        // touch the error container.
        imageLoader.load(
                url,
                () -> { ViewUtils.hide(binding.linearContainer); return Unit.INSTANCE; },
                onError,
                onStart
        );
    }
}
