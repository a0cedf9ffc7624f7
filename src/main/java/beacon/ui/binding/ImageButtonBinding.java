package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;

/**
 * Pairs an icon with a MaterialButton; both are stored unchecked.
 */
public final class ImageButtonBinding implements ViewBinding {
  public final ImageView icon;

  public final MaterialButton actionButton;

  public ImageButtonBinding(ImageView icon, MaterialButton actionButton) {
    this.icon = icon;
    this.actionButton = actionButton;
  }

  /** The views sit in a merged layout: the root is the parent they were merged into. */
  @Override
  public View getRoot() {
    return (View) icon.getParent();
  }
}
