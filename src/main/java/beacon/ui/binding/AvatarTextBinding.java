package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Pairs an avatar image with its name text; both are stored unchecked.
 */
public final class AvatarTextBinding implements ViewBinding {
  public final ShapeableImageView avatar;

  public final AppCompatTextView nameText;

  public AvatarTextBinding(ShapeableImageView avatar,
      AppCompatTextView nameText) {
    this.avatar = avatar;
    this.nameText = nameText;
  }

  /** The views sit in a merged layout: the root is the parent they were merged into. */
  @Override
  public View getRoot() {
    return (View) avatar.getParent();
  }
}
