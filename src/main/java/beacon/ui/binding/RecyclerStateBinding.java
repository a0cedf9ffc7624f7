/*
 * Holds a list together with its loading and error views, all as given to the constructor.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView;
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;

public final class RecyclerStateBinding implements ViewBinding {
  public final ErrorView errorView;

  public final BeaconLoadingView loadingView;

  public final RecyclerView recyclerView;

  /**
   * Assigns the three views unchecked. getRoot reads recyclerView's parent, so it returns null
   * while recyclerView has none.
   */
  public RecyclerStateBinding(ErrorView errorView,
      BeaconLoadingView loadingView, RecyclerView recyclerView) {
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  /** The views sit in a merged layout: the root is the parent they were merged into. */
  @Override
  public View getRoot() {
    return (View) recyclerView.getParent();
  }
}
