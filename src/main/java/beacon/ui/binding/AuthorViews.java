package beacon.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;

/**
 * The views of an agent's chat row: avatar, name, bubble, root, the text, and primaryView (the typing
 * dots of a message row, the title of an unfurled card). avatar, name and bubble/row are the same
 * views as authorAvatar, authorName and rootContainer.
 */
public final class AuthorViews {
    public final AvatarView authorAvatar;
    public final AppCompatTextView authorName;
    public final FrameLayout bubble;
    public final View primaryView;
    public final AppCompatTextView messageText;
    public final RelativeLayout rootContainer;
    public final AvatarView avatar;
    public final AppCompatTextView name;
    public final RelativeLayout row;

    /** A message row (hs_beacon_chat_item_agent_message). */
    public AuthorViews(AvatarView avatar, AppCompatTextView name, FrameLayout bubble, ImageView loadingDots,
            AppCompatTextView message, RelativeLayout root) {
        this(avatar, name, bubble, (View) loadingDots, message, root);
    }

    /** An unfurled card (hs_beacon_chat_item_agent_unfurled_media). */
    public AuthorViews(AvatarView avatar, AppCompatTextView name, FrameLayout bubble, RelativeLayout root,
            AppCompatTextView description, AppCompatTextView title) {
        this(avatar, name, bubble, (View) title, description, root);
    }

    private AuthorViews(AvatarView avatar, AppCompatTextView name, FrameLayout bubble, View primaryView,
            AppCompatTextView messageText, RelativeLayout root) {
        this.authorAvatar = avatar;
        this.authorName = name;
        this.bubble = bubble;
        this.primaryView = primaryView;
        this.messageText = messageText;
        this.rootContainer = root;
        this.avatar = avatar;
        this.name = name;
        this.row = root;
    }
}
