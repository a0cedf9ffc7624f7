package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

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
}
