/*
 * Binds the end-chat dialog's inflated tree to typed views. bind searches under the given root for
 * seven ids in a fixed order and throws a NullPointerException naming the first one not found. Two
 * icons are checked but not stored. The five remaining views go to the constructor together with
 * the root.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.melvinia.beacon.ui.R;

public final class EndChatDialogBinding implements ViewBinding {
  public final CoordinatorLayout root;

  /**
   * Filled by bind from the endChat id; hideChatButton likewise comes from the hideChat id.
   */
  public final RelativeLayout endChatButton;

  public final TextView dialogEndLabel;

  public final TextView dialogHeader;

  public final TextView dialogHideLabel;

  public final RelativeLayout hideChatButton;

  public EndChatDialogBinding(CoordinatorLayout root,
      RelativeLayout endChatButton, TextView dialogEndLabel,
      TextView dialogHeader, TextView dialogHideLabel,
      RelativeLayout hideChatButton) {
    this.root = root;
    this.endChatButton = endChatButton;
    this.dialogEndLabel = dialogEndLabel;
    this.dialogHeader = dialogHeader;
    this.dialogHideLabel = dialogHideLabel;
    this.hideChatButton = hideChatButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout holding all seven ids, and it is cast only
   * after every lookup succeeds. If endChat and hideChat are both missing, endChat is reported
   * because it is checked first.
   */
  public static EndChatDialogBinding bind(View rootView) {
    // Keeps the id of the latest lookup, so the throw after the block names the missing one.
    int id;
    missingId: {
      id = R.id.endChat;
      RelativeLayout endChat = ViewBindings.findChildViewById(rootView, id);
      if (endChat == null) {
        break missingId;
      }

      id = R.id.endChatDialogEndButtonLabel;
      TextView endChatDialogEndButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (endChatDialogEndButtonLabel == null) {
        break missingId;
      }

      id = R.id.endChatDialogHeader;
      TextView endChatDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (endChatDialogHeader == null) {
        break missingId;
      }

      id = R.id.endChatDialogHideButtonLabel;
      TextView endChatDialogHideButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (endChatDialogHideButtonLabel == null) {
        break missingId;
      }

      // endIcon and hideIcon are only checked for presence; neither is stored.
      id = R.id.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.hideChat;
      RelativeLayout hideChat = ViewBindings.findChildViewById(rootView, id);
      if (hideChat == null) {
        break missingId;
      }

      id = R.id.hideIcon;
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new EndChatDialogBinding((CoordinatorLayout) rootView, endChat,
          endChatDialogEndButtonLabel, endChatDialogHeader, endChatDialogHideButtonLabel, hideChat);
    }
    // Reached only after a break. The message carries the full resource name of the id that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
