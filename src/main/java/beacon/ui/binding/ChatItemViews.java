package beacon.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of an article row (hs_beacon_item_article). */
public final class ChatItemViews {
    public final CardView root;
    public final TextView body;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;

    public ChatItemViews(CardView root, TextView body, ConstraintLayout container, ImageView icon, TextView title) {
        this.root = root;
        this.body = body;
        this.container = container;
        this.icon = icon;
        this.title = title;
    }
}
