/*
 * Holds a message item's primary and secondary texts, its icon and its frame container.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

public final class MessageItemBinding implements ViewBinding {
  public final AppCompatTextView primaryText;

  public final AppCompatTextView secondaryText;

  public final ImageView icon;

  public final FrameLayout container;

  /**
   * Assigns the four views unchecked. getRoot uses primaryText's parent, so it returns null until
   * primaryText is attached.
   */
  public MessageItemBinding(AppCompatTextView primaryText,
      AppCompatTextView secondaryText, ImageView icon,
      FrameLayout container) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.icon = icon;
    this.container = container;
  }

  /** The views sit in a merged layout: the root is the parent they were merged into. */
  @Override
  public View getRoot() {
    return (View) primaryText.getParent();
  }
}
