/*
 * Holds a FrameLayout root with an error view and a loading view, all as given to the constructor.
 * getRoot returns that root.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;

import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView;
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;

public final class LoadingErrorBinding implements ViewBinding {
  public final FrameLayout root;

  public final ErrorView errorView;

  public final BeaconLoadingView loadingView;

  /**
   * Only assigns the three views; nothing is checked.
   */
  public LoadingErrorBinding(FrameLayout root, ErrorView errorView,
      BeaconLoadingView loadingView) {
    this.root = root;
    this.errorView = errorView;
    this.loadingView = loadingView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
