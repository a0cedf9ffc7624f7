package app.chat.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvinia.beacon.ui.R;

import support.Helpers;

/**
 * The ViewHolder for showing an unfurled text message.
 *
 * @property rootContainer The root container of the layout.
 * @property title The title text
 * @property description The description text
 */
public final class UnfurledTextViewHolder extends BaseChatViewHolder {
    public final TextView title;
    public final TextView description;
    public final ViewGroup rootContainer;

    /**
     * Uses findViewById directly rather than ViewFinder. Each result passes
     * checkNotNullExpressionValue before its cast, so title and description must be TextViews and
     * the root container a ViewGroup.
     */
    public UnfurledTextViewHolder(View container) {
        super(container);
        View view = container.findViewById(R.id.chatItemUnfurledTitle);
        Helpers.checkNotNullExpressionValue(view, "findViewById(...)");
        this.title = (TextView) view;
        view = container.findViewById(R.id.chatItemUnfurledDescription);
        Helpers.checkNotNullExpressionValue(view, "findViewById(...)");
        this.description = (TextView) view;
        view = container.findViewById(R.id.chatItemRootContainer);
        Helpers.checkNotNullExpressionValue(view, "findViewById(...)");
        this.rootContainer = (ViewGroup) view;
    }
}
