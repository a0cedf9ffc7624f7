/*
 * Dispatches a view click to one of several screens' actions. The kind given at construction picks
 * the branch, and the target is the object that branch acts on. Kinds 0 to 6 each have their own
 * case, and every other kind reloads a chat view holder's image. Each instance stays bound to one
 * branch for its lifetime.
 */
package app.webdialog;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity;

import app.chat.adapter.ChatDownloadingViewHolder;
import app.chat3.ChatMediaUi;
import app.input.ClearableInput;
import app.input.PasswordField;
import app.input.Toggle;
import app.login.LoginFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // This stays null when the field currently masks its text, so setting it below removes the
        // mask; otherwise it is replaced by the shared password mask.
        PasswordTransformationMethod transformationMethod = null;
        // kind selects the branch, and the target passed to the constructor must be the
        // type that branch casts to, or a ClassCastException follows.
        switch (kind) {
            case 0:
                WebDialog webDialog = (WebDialog) target;
                Intrinsics.checkNotNullParameter(webDialog, "this$0");
                webDialog.cancel();
                return;
            case 1:
                LoginFragment loginFragment = (LoginFragment) target;
                Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                loginFragment.submit();
                return;
            case 2:
                ClearableInput clearableInput = (ClearableInput) target;
                EditText editText = clearableInput.editText;
                // A missing edit text makes the click do nothing; onChanged runs only after the
                // text has been cleared.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableInput.onChanged();
                    return;
                }
                return;
            case 3:
                ((Toggle) target).toggle();
                return;
            case 4:
                PasswordField passwordField = (PasswordField) target;
                EditText passwordView = passwordField.textView;
                if (passwordView != null) {
                    // The cursor position is read before the transformation changes and restored
                    // afterwards when it is non-negative, so the cursor stays where it was.
                    int selectionEnd = passwordView.getSelectionEnd();
                    EditText currentView = passwordField.textView;
                    EditText updatedView;
                    // Example: if the field masks with a PasswordTransformationMethod, null is set
                    // and the text shows; otherwise the mask is applied, so each click flips
                    // visibility.
                    if (currentView != null && (currentView.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        updatedView = passwordField.textView;
                    } else {
                        updatedView = passwordField.textView;
                        transformationMethod = PasswordTransformationMethod.getInstance();
                    }
                    updatedView.setTransformationMethod(transformationMethod);
                    if (selectionEnd >= 0) {
                        passwordField.textView.setSelection(selectionEnd);
                    }
                    passwordField.onToggled();
                }
                return;
            case 5:
                ErrorView.a((ErrorView.ErrorAction) target, view);
                return;
            case 6:
                HomeActivity homeActivity = (HomeActivity) target;
                Intrinsics.checkNotNullParameter(homeActivity, "this$0");
                // Result code 2001 is handed back to the caller before the activity closes.
                homeActivity.setResult(2001);
                homeActivity.finish();
                return;
            // Any kind above 6, or any negative kind, lands here.
            default:
                ChatDownloadingViewHolder viewHolder = (ChatDownloadingViewHolder) target;
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                ChatMediaUi attachmentUi = viewHolder.attachmentUi;
                if (attachmentUi != null) {
                    viewHolder.loadImage(attachmentUi.url);
                    return;
                } else {
                    // If attachmentUi is unset, the Kotlin uninitialized-property exception is
                    // raised instead of loading; this call always throws, so the throw after it is
                    // never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("attachmentUi");
                    throw null;
                }
        }
    }
}
