/*
 * Holds the conversation screen's eight views and builds them from the layout. inflate inflates
 * the layout, looks each child up by id and passes them all to the constructor, which only stores
 * them. getRoot hands back the root LinearLayout, which the caller attaches.
 */
package beacon.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvinia.beacon.internal.presentation.common.widget.BeaconDataView;
import com.melvinia.beacon.internal.presentation.common.widget.refreshlayout.DelegatedSwipeRefreshLayout;
import com.melvinia.beacon.ui.R;

/** The views of hs_beacon_activity_conversation, as app.actions.BindingFactory's kind 3 finds them. */
public final class ConversationBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView conversationCloseImage;
    public final BeaconDataView conversationDataView;
    public final Button conversationOpenDraftReplyButton;
    public final Button conversationOpenReplyButton;
    public final DelegatedSwipeRefreshLayout conversationRefreshLayout;
    public final View conversationScrollableContentShadow;
    public final TextView conversationTitle;

    public ConversationBinding(LinearLayout root, ImageView closeImage, BeaconDataView dataView, Button openDraftReplyButton,
            Button openReplyButton, DelegatedSwipeRefreshLayout refreshLayout, View scrollableContentShadow, TextView title) {
        this.root = root;
        this.conversationCloseImage = closeImage;
        this.conversationDataView = dataView;
        this.conversationOpenDraftReplyButton = openDraftReplyButton;
        this.conversationOpenReplyButton = openReplyButton;
        this.conversationRefreshLayout = refreshLayout;
        this.conversationScrollableContentShadow = scrollableContentShadow;
        this.conversationTitle = title;
    }

    /**
     * Narrows ViewBinding's getRoot to LinearLayout, so callers get the concrete type without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /** Inflates the layout and finds its views, as a generated view binding does. */
    public static ConversationBinding inflate(android.view.LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the view comes back unattached and the
        // caller must add it to a parent or window itself.
        View root = inflater.inflate(R.layout.hs_beacon_activity_conversation, null, false);
        // The root is cast to LinearLayout, which throws ClassCastException if the layout's top
        // view is another type. Each child is found with an unchecked findViewById, so a view the
        // layout lacks arrives as a null field instead of throwing, unlike
        // SendMessageBinding.inflate.
        return new ConversationBinding((LinearLayout) root,
                root.findViewById(R.id.conversationCloseImage),
                root.findViewById(R.id.conversationDataView),
                root.findViewById(R.id.conversationOpenDraftReplyButton),
                root.findViewById(R.id.conversationOpenReplyButton),
                root.findViewById(R.id.conversationRefreshLayout),
                root.findViewById(R.id.conversationScrollableContentShadow),
                root.findViewById(R.id.conversationTitle));
    }
}
