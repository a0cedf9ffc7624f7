/*
 * Holds a form's label, its input field with the surrounding input layout, and a submit button,
 * all as given to the constructor.
 */
package beacon.ui.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final AppCompatTextView label;

  public final Button submitButton;

  /**
   * Stores the four views without checks. getRoot reads label's parent, so it returns null until
   * label has one.
   */
  public FormBinding(TextInputEditText inputField, TextInputLayout inputLayout,
      AppCompatTextView label, Button submitButton) {
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.label = label;
    this.submitButton = submitButton;
  }

  /** The views sit in a merged layout: the root is the parent they were merged into. */
  @Override
  public View getRoot() {
    return (View) label.getParent();
  }
}
