/*
 * A no-argument callback that fills the holder's avatar with the media author's initials or photo,
 * then shows it.
 */
package app.chat.actions;

import app.chat.adapter.ChatDownloadingViewHolder;
import app.chat3.ChatMediaUi;

import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.ViewUtils;

/** Kind 2: an agent's image that starts a group shows the author's avatar. */
public final class PairCallback implements Function0<Unit> {
    public final int kind;
    public final ChatDownloadingViewHolder holder;
    public final ChatMediaUi media;

    public PairCallback(int kind, ChatDownloadingViewHolder holder, ChatMediaUi media) {
        this.kind = kind;
        this.holder = holder;
        this.media = media;
    }

    @Override
    public Unit invoke() {
        // The cast expects an AvatarView in the binding's avatarView, or invoke throws
        // ClassCastException.
        AvatarView avatar = (AvatarView) holder.binding.avatarView;
        avatar.renderAvatarOrInitials(media.author.getInitialsOrDefault(), media.author.photo);
        // Shown after rendering; HolderCallback with kind 22 makes this same view invisible for an
        // image that follows the same author.
        ViewUtils.makeVisible(avatar);
        return Unit.INSTANCE;
    }
}
