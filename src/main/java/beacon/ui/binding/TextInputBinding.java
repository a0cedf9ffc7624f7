package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Pairs a TextInputLayout with its edit text; both references are kept unchecked.
 */
public final class TextInputBinding implements ViewBinding {
  public final TextInputLayout layout;

  public final TextInputEditText editText;

  public TextInputBinding(TextInputLayout layout, TextInputEditText editText) {
    this.layout = layout;
    this.editText = editText;
  }

  /** The input layout is the root; the edit text sits in it. */
  @Override
  public TextInputLayout getRoot() {
    return layout;
  }
}
