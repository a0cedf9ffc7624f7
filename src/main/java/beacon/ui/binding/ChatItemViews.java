package beacon.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;

/**
 * The views of several five-view layouts: an article row (hs_beacon_item_article), the chat's rating
 * confirmation, and the chat's attachment and customer rows. Each constructor fills the fields its
 * layout has; the others stay null.
 */
public final class ChatItemViews {
    public final CardView root;
    public final TextView body;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView title;

    /** The row's root; row is the same view. */
    public final View rootContainer;
    public final View row;
    /** The avatar of an agent's row; on a customer's row, the bubble (it takes the failed look). */
    public final View avatar;
    public final View bubble;
    /** The bubble, or the attachment's binding on a customer's attachment row. */
    public final Object contentView;
    /** The status text of a customer's row, or the attachment's binding on an agent's row. */
    public final Object secondaryView;
    /** The message text, or the customer's image. */
    public final Object messageText;
    public final TextView description;
    public final Button ratingConfirmationButton;

    public ChatItemViews(CardView root, TextView body, ConstraintLayout container, ImageView icon, TextView title) {
        this(root, body, container, icon, title, null, null, null, null, null, null, null, null);
    }

    /** The rating confirmation (ratingConfirmationView). */
    public ChatItemViews(ConstraintLayout root, Button button, ImageView icon, TextView message, TextView title) {
        this(null, null, root, icon, title, root, null, null, null, null, null, message, button);
    }

    /** An agent's attachment row: the root fills the first and last slots. */
    public ChatItemViews(RelativeLayout root, AvatarView avatar, FrameLayout bubble, AttachmentBinding attachment, RelativeLayout row) {
        this(null, null, null, null, null, root, avatar, bubble, bubble, attachment, null, null, null);
    }

    /** A customer's message or image row: bubble, message text or image, status text. */
    public ChatItemViews(ConstraintLayout root, Object bubble, View message, ConstraintLayout row, TextView status) {
        this(null, null, null, null, null, root, (View) bubble, (View) bubble, bubble, status, message, null, null);
    }

    /** A customer's attachment row: the attachment, its bubble, status text. */
    public ChatItemViews(ConstraintLayout root, AttachmentBinding attachment, FrameLayout bubble, ConstraintLayout row, TextView status) {
        this(null, null, null, null, null, root, null, bubble, attachment, status, null, null, null);
    }

    private ChatItemViews(CardView root, TextView body, ConstraintLayout container, ImageView icon, TextView title,
            View rootContainer, View avatar, View bubble, Object contentView, Object secondaryView, Object messageText,
            TextView description, Button ratingConfirmationButton) {
        this.root = root;
        this.body = body;
        this.container = container;
        this.icon = icon;
        this.title = title;
        this.rootContainer = rootContainer;
        this.row = rootContainer;
        this.avatar = avatar;
        this.bubble = bubble;
        this.contentView = contentView;
        this.secondaryView = secondaryView;
        this.messageText = messageText;
        this.description = description;
        this.ratingConfirmationButton = ratingConfirmationButton;
    }
}
