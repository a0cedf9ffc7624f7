/*
 * Groups the composer screen's views under a ConstraintLayout root: the attachments container, the
 * loading and error views, the bottom bar, and the message field with its input layout. It only
 * holds references and looks nothing up, so the caller supplies every view.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melvinia.beacon.internal.presentation.common.widget.BeaconComposerBottomBar;
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView;
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;
import com.melvinia.beacon.internal.presentation.common.widget.attachment.AttachmentsContainerView;

public final class ComposerBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AttachmentsContainerView attachments;

  public final BeaconLoadingView loadingView;

  public final ErrorView errorView;

  public final BeaconComposerBottomBar composerBottomBar;

  public final TextInputEditText messageInput;

  public final TextInputLayout messageLayout;

  /**
   * Assigns each view as given with no checks, so a null passed here stays null in the field.
   */
  public ComposerBinding(ConstraintLayout root,
      AttachmentsContainerView attachments, BeaconLoadingView loadingView,
      ErrorView errorView, BeaconComposerBottomBar composerBottomBar,
      TextInputEditText messageInput, TextInputLayout messageLayout) {
    this.root = root;
    this.attachments = attachments;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.composerBottomBar = composerBottomBar;
    this.messageInput = messageInput;
    this.messageLayout = messageLayout;
  }

  /**
   * Returns the root passed to the constructor.
   */
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
