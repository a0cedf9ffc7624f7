/*
 * Holds a header row's views in two shapes, one per constructor. The fields are typed as View or
 * ViewGroup so that both shapes fit. getRoot tells the shapes apart by the runtime type of group.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melvinia.beacon.internal.presentation.common.widget.AgentsView;
import com.melvinia.beacon.internal.presentation.common.widget.AvatarView;

public final class HeaderBinding implements ViewBinding {
  public final TextView titleText;

  public final View group;

  public final TextView subtitleText;

  public final ViewGroup container;

  public final TextView detailText;

  public final View avatarView;

  public final View frame;

  public final ViewGroup linearContainer;

  public final View endView;

  public final ImageView iconImage;

  /**
   * First shape: group is a constraint Group and container is a ConstraintLayout, so getRoot
   * returns container. Here avatarView, frame and endView are text views, and linearContainer is
   * an AgentsView.
   */
  public HeaderBinding(TextView titleText, Group group,
      TextView subtitleText, ConstraintLayout container,
      TextView detailText, TextView avatarView, TextView frame,
      AgentsView linearContainer, TextView endView,
      ImageView iconImage) {
    this.titleText = titleText;
    this.group = group;
    this.subtitleText = subtitleText;
    this.container = container;
    this.detailText = detailText;
    this.avatarView = avatarView;
    this.frame = frame;
    this.linearContainer = linearContainer;
    this.endView = endView;
    this.iconImage = iconImage;
  }

  /**
   * Second shape: group is a RelativeLayout, which getRoot returns. Here avatarView is an
   * AvatarView, frame is a FrameLayout, and linearContainer and endView are LinearLayouts.
   */
  public HeaderBinding(AvatarView avatarView, FrameLayout frame,
      LinearLayout linearContainer, TextView titleText,
      ImageView iconImage, TextView subtitleText,
      LinearLayout endView, RelativeLayout group,
      RelativeLayout container, TextView detailText) {
    this.avatarView = avatarView;
    this.frame = frame;
    this.linearContainer = linearContainer;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.endView = endView;
    this.group = group;
    this.container = container;
    this.detailText = detailText;
  }

  /** The row's root: the container in the first form, group in the second. */
  @Override
  public View getRoot() {
    // Example: built by the second constructor, group is a RelativeLayout and is returned. Built
    // by the first, group is a Group, so the test fails and container is returned.
    return group instanceof RelativeLayout ? group : container;
  }
}
