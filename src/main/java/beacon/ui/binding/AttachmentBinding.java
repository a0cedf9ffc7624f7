/*
 * Binds the views of one chat attachment row. bind looks up the icon, loader and name under a root
 * that must be a LinearLayout, and the constructor keeps them with that root for getRoot.
 */
package beacon.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvinia.beacon.ui.R;

/** The views of a chat attachment (hs_beacon_chat_item_attachment): its icon, a loader while it uploads, its name. */
public final class AttachmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final ProgressBar loader;
    public final TextView nameText;

    public AttachmentBinding(LinearLayout root, ImageView icon, ProgressBar loader, TextView nameText) {
        this.root = root;
        this.icon = icon;
        this.loader = loader;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Each lookup sets id before it searches, so when a view is missing, id still names it and the
     * exception reports that view's resource name. Lookups stop at the first missing view: with no
     * loader, for example, the error names chatItemAttachmentLoader.
     */
    public static AttachmentBinding bind(View rootView) {
        int id = R.id.chatItemAttachmentIcon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = R.id.chatItemAttachmentLoader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader != null) {
                id = R.id.chatItemAttachmentName;
                TextView nameText = ViewBindings.findChildViewById(rootView, id);
                if (nameText != null) {
                    // The cast throws ClassCastException when the root view is not a LinearLayout.
                    return new AttachmentBinding((LinearLayout) rootView, icon, loader, nameText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
