/*
 * Dismiss listener that runs an optional no-argument action each time its dialog is dismissed;
 * with a null action, dismissal does nothing extra.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

import android.content.DialogInterface;

public final class DismissCallbackListener implements DialogInterface.OnDismissListener {
    public final Function0 action;

    public DismissCallbackListener(Function0 dismissAction) {
        this.action = dismissAction;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0 dismissAction = this.action;
        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }
}
