package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Pairs a TextInputLayout with its edit text for email input, stored without checks.
 */
public final class EmailInputBinding implements ViewBinding {
  public final TextInputLayout layout;

  public final TextInputEditText editText;

  public EmailInputBinding(TextInputLayout layout, TextInputEditText editText) {
    this.layout = layout;
    this.editText = editText;
  }

  /** The input layout is the root; the edit text sits in it. */
  @Override
  public TextInputLayout getRoot() {
    return layout;
  }
}
