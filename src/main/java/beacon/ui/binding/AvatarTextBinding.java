package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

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
}
