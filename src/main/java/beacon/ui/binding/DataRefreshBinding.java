/*
 * Holds a CoordinatorLayout root with the data view, its swipe-refresh layout and the email
 * prompt. It only stores the references given to it, and getRoot returns that root.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melvinia.beacon.internal.presentation.common.widget.BeaconDataView;
import com.melvinia.beacon.internal.presentation.common.widget.EmailPromptView;
import com.melvinia.beacon.internal.presentation.common.widget.refreshlayout.DelegatedSwipeRefreshLayout;

public final class DataRefreshBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final BeaconDataView dataView;

  public final DelegatedSwipeRefreshLayout swipeRefresh;

  public final EmailPromptView emailPrompt;

  /**
   * Plain assignment; no view is looked up or checked.
   */
  public DataRefreshBinding(CoordinatorLayout root, BeaconDataView dataView,
      DelegatedSwipeRefreshLayout swipeRefresh, EmailPromptView emailPrompt) {
    this.root = root;
    this.dataView = dataView;
    this.swipeRefresh = swipeRefresh;
    this.emailPrompt = emailPrompt;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }
}
