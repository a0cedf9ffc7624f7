/*
 * Binds an author text row. The constructor resolves the avatar, author name, bubble, loading dots
 * and message views in that order, casts the root to RelativeLayout, and wraps all six in an
 * AuthorViews binding. The first missing view aborts construction with a NullPointerException that
 * names it.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import beacon.ui.binding.AuthorViews;

import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;
import com.melvinia.beacon.ui.R;

import core.ViewFinder;

/**
 * The ViewHolder for showing a text message sent by the author.
 *
 * @property binding The view binding for the text layout.
 */
public final class ChatTextViewHolder extends BaseChatViewHolder {
    public final AuthorViews binding;

    public ChatTextViewHolder(View container) {
        super(container);
        // id holds the ID of the current lookup. If everything up to chatItemLoadingDots resolves
        // but chatItemMessage does not, the message names chatItemMessage.
        int id = R.id.chatItemAuthorAvatar;
        AvatarView avatarView = (AvatarView) ViewFinder.find(container, id);
        if (avatarView != null) {
            id = R.id.chatItemAuthorName;
            AppCompatTextView authorName = (AppCompatTextView) ViewFinder.find(container, id);
            if (authorName != null) {
                id = R.id.chatItemBubble;
                FrameLayout messageBubble = (FrameLayout) ViewFinder.find(container, id);
                if (messageBubble != null) {
                    id = R.id.chatItemLoadingDots;
                    ImageView loadingDots = (ImageView) ViewFinder.find(container, id);
                    if (loadingDots != null) {
                        id = R.id.chatItemMessage;
                        AppCompatTextView message = (AppCompatTextView) ViewFinder.find(container, id);
                        if (message != null) {
                            // A root that is not a RelativeLayout throws ClassCastException here,
                            // after all five lookups succeed.
                            RelativeLayout root = (RelativeLayout) container;
                            // authorName and message are both AppCompatTextView, so swapping them
                            // here would compile yet bind each field to the other view.
                            this.binding = new AuthorViews(
                                    avatarView,
                                    authorName,
                                    messageBubble,
                                    loadingDots,
                                    message,
                                    root
                            );
                            return;
                        }
                    }
                }
            }
        }
        
        throw new NullPointerException("Missing required view with ID: ".concat(
                container.getResources().getResourceName(id)
        ));
    }
}
