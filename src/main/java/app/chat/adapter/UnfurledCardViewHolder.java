/*
 * Binds an unfurled link card row. The constructor resolves the avatar, author name and bubble,
 * casts the root to RelativeLayout, then resolves the description and title. It wraps all six in
 * an AuthorViews binding. The first missing view aborts construction with a NullPointerException
 * naming it.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import beacon.ui.binding.AuthorViews;

import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;
import com.melvinia.beacon.ui.R;

import core.ViewFinder;

/**
 * The ViewHolder for showing an unfurled card with a title and a description.
 *
 * @property binding The view binding for the unfurled card layout.
 */
public final class UnfurledCardViewHolder extends BaseChatViewHolder {
    public final AuthorViews binding;

    public UnfurledCardViewHolder(View container) {
        super(container);
        // id holds the ID of the current lookup, so when the description resolves but
        // chatItemUnfurledTitle does not, the message names the title.
        int id = R.id.chatItemAuthorAvatar;
        AvatarView avatarView = (AvatarView) ViewFinder.find(container, id);
        if (avatarView != null) {
            id = R.id.chatItemAuthorName;
            AppCompatTextView authorName = (AppCompatTextView) ViewFinder.find(container, id);
            if (authorName != null) {
                id = R.id.chatItemBubble;
                FrameLayout bubble = (FrameLayout) ViewFinder.find(container, id);
                if (bubble != null) {
                    // The root is cast before the description and title are looked up, so a root
                    // that is not a RelativeLayout throws ClassCastException even if those views
                    // exist.
                    RelativeLayout root = (RelativeLayout) container;

                    id = R.id.chatItemUnfurledDescription;
                    AppCompatTextView description = (AppCompatTextView) ViewFinder.find(container, id);

                    if (description != null) {
                        id = R.id.chatItemUnfurledTitle;
                        AppCompatTextView title = (AppCompatTextView) ViewFinder.find(container, id);

                        if (title != null) {
                            // description and title share a type, so swapping their positions
                            // would compile yet bind each field to the other text view.
                            this.binding = new AuthorViews(
                                    avatarView,
                                    authorName,
                                    bubble,
                                    root,
                                    description,
                                    title
                            );
                            return;
                        }
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(
                                container.getResources().getResourceName(id)
                        )
        );
    }
}
