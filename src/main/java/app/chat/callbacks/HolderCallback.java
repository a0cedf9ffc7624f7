package app.chat.callbacks;

import app.chat.adapter.ChatDownloadingViewHolder;
import app.chat.adapter.UnfurledCardViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.ViewUtils;

/**
 * Styles an agent's row in its group, chosen by kind: 22 hides the avatar of an image that follows
 * the same author; 23 shows the avatar of an unfurled card that starts a group.
 */
public final class HolderCallback implements Function0<Unit> {
    public final Object holder;
    public final int kind;

    public HolderCallback(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 22) {
            ViewUtils.makeInvisible(((ChatDownloadingViewHolder) holder).binding.avatarView);
        } else {
            ViewUtils.makeVisible(((UnfurledCardViewHolder) holder).binding.avatar);
        }
        return Unit.INSTANCE;
    }
}
