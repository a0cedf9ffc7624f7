package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an action button with title, icon and message views, all stored as passed without checks.
 */
public final class ActionBinding implements ViewBinding {
  public final Button actionButton;

  public final TextView titleText;

  public final ImageView iconImage;

  public final TextView messageText;

  public ActionBinding(Button actionButton, TextView titleText,
      ImageView iconImage, TextView messageText) {
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }

  /** The views sit in a merged layout: the root is the parent they were merged into. */
  @Override
  public View getRoot() {
    return (View) actionButton.getParent();
  }
}
