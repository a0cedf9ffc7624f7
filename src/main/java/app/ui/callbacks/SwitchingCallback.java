package app.ui.callbacks;

import android.view.View;

import app.chat.adapter.UnfurledCardViewHolder;
import app.files.DrawableHelper;

import com.melvinia.beacon.ui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.ViewUtils;

/**
 * Kind 2: an unfurled card that follows the same author hides its avatar and takes the middle
 * bubble when the next row is the same author's too, else the normal one.
 */
public final class SwitchingCallback implements Function0<Unit> {
    public final int kind;
    public final UnfurledCardViewHolder holder;
    public final boolean isNext;

    public SwitchingCallback(int kind, UnfurledCardViewHolder holder, boolean isNext) {
        this.kind = kind;
        this.holder = holder;
        this.isNext = isNext;
    }

    @Override
    public Unit invoke() {
        ViewUtils.makeInvisible(holder.binding.avatar);
        View bubble = holder.binding.bubble;
        bubble.setBackground(DrawableHelper.getDrawable(bubble.getContext(),
                isNext ? R.drawable.hs_beacon_agent_chat_middle_bubble_bg : R.drawable.hs_beacon_agent_chat_normal_bubble_bg));
        return Unit.INSTANCE;
    }
}
