/*
 * Tracks the app bar's scroll offset on the send-message screen, sorts each offset into an
 * AppBarState, and updates the toolbar only when that state changes. When the bar becomes
 * COLLAPSED, the toolbar shows the stored title and the two subtitles and the agents header are
 * shown. On a change to EXPANDED or IDLE, the title becomes a single space and those three views
 * are hidden. The last state seen is kept in a field, so repeated callbacks in the same state do
 * no view work.
 */
package app.beacon.message;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.melvinia.beacon.internal.presentation.common.widget.AgentsView;
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity;

import ui.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final SendMessageActivity activity;
    public final String title;
    /**
     * Starts as IDLE, so a first callback that lands mid-scroll changes nothing, while one at
     * offset 0 counts as a change to EXPANDED and hides the views.
     */
    public AppBarState state;

    public AppBarOffsetListener(
            SendMessageActivity activity,
            String title) {
        this.activity = activity;
        this.title = title;
        this.state = AppBarState.IDLE;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        AppBarState newState;
        // Offset 0 is tested first, so an unscrolled bar is EXPANDED even when the scroll range is
        // 0. With a range of 200, offset 0 is EXPANDED, -200 or beyond is COLLAPSED, and -120 is
        // IDLE.
        if (verticalOffset == 0) {
            AppBarState currentState = this.state;
            newState = AppBarState.EXPANDED;
            // An unchanged state returns before any view is touched, so only transitions reach the
            // switch below.
            if (currentState == newState) {
                this.state = newState;
                return;
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            AppBarState currentState = this.state;
            newState = AppBarState.COLLAPSED;
            if (currentState == newState) {
                this.state = newState;
                return;
            }
        } else {
            AppBarState currentState = this.state;
            newState = AppBarState.IDLE;
            if (currentState == newState) {
                this.state = newState;
                return;
            }
        }
        SendMessageActivity activity = this.activity;
        // The cases are enum ordinals, so they depend on the declaration order EXPANDED=0,
        // COLLAPSED=1, IDLE=2. Reordering the constants would swap these branches.
        switch(newState.ordinal()) {
            case 1: {
                activity.binding().toolbar.setTitle(this.title);
                TextView subtitle = activity.binding().toolbarSubtitle;
                Intrinsics.checkNotNullExpressionValue(subtitle, "toolbarSubtitle");
                ViewUtils.show(subtitle);
                TextView subtitle2 = activity.binding().toolbarSubtitle2;
                Intrinsics.checkNotNullExpressionValue(subtitle2, "toolbarSubtitle2");
                ViewUtils.show(subtitle2);
                AgentsView agentsHeader = activity.binding().agentsHeader;
                Intrinsics.checkNotNullExpressionValue(agentsHeader, "agentsHeader");
                ViewUtils.show(agentsHeader);
                break;
            }
            case 0:
            case 2: {
                activity.binding().toolbar.setTitle(" ");
                TextView subtitle = activity.binding().toolbarSubtitle;
                Intrinsics.checkNotNullExpressionValue(subtitle, "toolbarSubtitle");
                ViewUtils.hide(subtitle);
                TextView subtitle2 = activity.binding().toolbarSubtitle2;
                Intrinsics.checkNotNullExpressionValue(subtitle2, "toolbarSubtitle2");
                ViewUtils.hide(subtitle2);
                AgentsView agentsHeader = activity.binding().agentsHeader;
                Intrinsics.checkNotNullExpressionValue(agentsHeader, "agentsHeader");
                ViewUtils.hide(agentsHeader);
                break;
            }
            default:
                break;
        }

        // Stored only after the views are updated.
        this.state = newState;
    }
}
