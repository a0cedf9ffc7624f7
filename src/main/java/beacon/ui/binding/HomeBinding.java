/*
 * Holds the home screen's views: an app bar with its exit button, tabs over a pager, the answers
 * and ask-chooser panels, and the loading, error and no-tabs views. The constructor only stores
 * the ten views it is handed and looks nothing up, so whoever builds it is responsible for finding
 * them.
 */
package beacon.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView;
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;
import com.melvinia.beacon.internal.presentation.common.widget.StaticViewPager;
import com.melvinia.beacon.internal.presentation.ui.home.AnswersView;
import com.melvinia.beacon.internal.presentation.ui.home.AskChooserView;

/** The views of hs_beacon_activity_home, in the order app.actions.BindingFactory passes them. */
public final class HomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final AnswersView homeAnswersView;
    public final FrameLayout homeAppBarContainer;
    public final ImageView homeAppBarExitButton;
    public final AskChooserView homeAskChooserView;
    public final ErrorView homeErrorView;
    public final BeaconLoadingView homeLoading;
    public final TextView homeNoTabsTitle;
    public final TabLayout homeTabs;
    public final StaticViewPager homeViewPager;

    public HomeBinding(LinearLayout root, AnswersView homeAnswersView, FrameLayout homeAppBarContainer,
            ImageView homeAppBarExitButton, AskChooserView homeAskChooserView, ErrorView homeErrorView,
            BeaconLoadingView homeLoading, TextView homeNoTabsTitle, TabLayout homeTabs, StaticViewPager homeViewPager) {
        this.root = root;
        this.homeAnswersView = homeAnswersView;
        this.homeAppBarContainer = homeAppBarContainer;
        this.homeAppBarExitButton = homeAppBarExitButton;
        this.homeAskChooserView = homeAskChooserView;
        this.homeErrorView = homeErrorView;
        this.homeLoading = homeLoading;
        this.homeNoTabsTitle = homeNoTabsTitle;
        this.homeTabs = homeTabs;
        this.homeViewPager = homeViewPager;
    }

    /**
     * Unlike ConversationBinding, getRoot is declared to return View, so a caller that needs the
     * LinearLayout reads the root field instead.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
