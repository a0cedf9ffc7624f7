/*
 * Holds the send-message screen's root and its seventeen child views, and builds them from the
 * layout. inflate inflates the layout without a parent and looks up sixteen children through find,
 * which throws on any missing one. The constructor stores those and looks up the toolbar itself.
 * getRoot returns the root ConstraintLayout typed as View.
 */
package beacon.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView;
import com.melvinia.beacon.internal.presentation.common.widget.BeaconComposerBottomBar;
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView;
import com.melvinia.beacon.internal.presentation.common.widget.EndedView;
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;
import com.melvinia.beacon.internal.presentation.common.widget.MessageFormView;
import com.melvinia.beacon.ui.R;

/**
 * The views of hs_beacon_activity_send_message, in the order app.actions.BindingFactory passes
 * them; form is the messageForm view.
 */
public final class SendMessageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AgentsView agentsHeader;
    public final AppBarLayout appBarLayout;
    public final BeaconComposerBottomBar beaconBottomBar;
    public final BeaconLoadingView beaconLoading;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ErrorView errorView;
    public final TextView message;
    public final LinearLayout messageContainer;
    public final MessageFormView form;
    public final View messageScrollableContentShadow;
    public final EndedView messageSentView;
    public final NestedScrollView scrollView;
    public final Toolbar toolbar;
    public final LinearLayout toolbarExpandedContent;
    public final TextView toolbarExpandedTitle;
    public final TextView toolbarSubtitle;
    public final TextView toolbarSubtitle2;

    public SendMessageBinding(ConstraintLayout root, AgentsView agentsHeader, AppBarLayout appBarLayout,
            BeaconComposerBottomBar beaconBottomBar, BeaconLoadingView beaconLoading,
            CollapsingToolbarLayout collapsingToolbar, ErrorView errorView, TextView message,
            LinearLayout messageContainer, MessageFormView form, View messageScrollableContentShadow,
            EndedView messageSentView, NestedScrollView scrollView, LinearLayout toolbarExpandedContent,
            TextView toolbarExpandedTitle, TextView toolbarSubtitle, TextView toolbarSubtitle2) {
        this.root = root;
        this.agentsHeader = agentsHeader;
        this.appBarLayout = appBarLayout;
        this.beaconBottomBar = beaconBottomBar;
        this.beaconLoading = beaconLoading;
        this.collapsingToolbar = collapsingToolbar;
        this.errorView = errorView;
        this.message = message;
        this.messageContainer = messageContainer;
        this.form = form;
        this.messageScrollableContentShadow = messageScrollableContentShadow;
        this.messageSentView = messageSentView;
        this.scrollView = scrollView;
        // The toolbar is not a constructor parameter: it is looked up here from root with
        // findViewById and skips find's check, so it is null rather than an exception if the
        // layout lacks R.id.toolbar. A caller of this constructor cannot supply it.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.toolbarExpandedContent = toolbarExpandedContent;
        this.toolbarExpandedTitle = toolbarExpandedTitle;
        this.toolbarSubtitle = toolbarSubtitle;
        this.toolbarSubtitle2 = toolbarSubtitle2;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout; a view it lacks throws, naming the view's id. */
    public static SendMessageBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        View root = inflater.inflate(R.layout.hs_beacon_activity_send_message, null, false);
        // Arguments run left to right: a root that is not a ConstraintLayout throws
        // ClassCastException first. After that, the first missing child, starting from
        // agentsHeader, throws and stops the rest.
        return new SendMessageBinding((ConstraintLayout) root,
                find(root, R.id.agentsHeader), find(root, R.id.appBarLayout), find(root, R.id.beaconBottomBar),
                find(root, R.id.beaconLoading), find(root, R.id.collapsingToolbar), find(root, R.id.errorView),
                find(root, R.id.message), find(root, R.id.messageContainer), find(root, R.id.messageForm),
                find(root, R.id.messageScrollableContentShadow), find(root, R.id.messageSentView),
                find(root, R.id.scrollView), find(root, R.id.toolbarExpandedContent),
                find(root, R.id.toolbarExpandedTitle), find(root, R.id.toolbarSubtitle), find(root, R.id.toolbarSubtitle2));
    }

    /**
     * Generic, so each call's type is inferred from the parameter it fills. A view of the wrong
     * class therefore fails with ClassCastException at the call rather than inside find.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        // A null lookup means the id is not among root's descendants. The message turns the
        // numeric id into its resource name, of the form package:id/name, so the missing view can
        // be identified.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
