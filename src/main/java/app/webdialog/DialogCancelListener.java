/*
 * Routes a dialog cancel event to one of two actions, chosen by kind: kind 0 cancels a web dialog,
 * and any other kind runs a stored no-argument function.
 */
package app.webdialog;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One cancel listener covering two behaviours, chosen by kind; the stored target must match
 * the type the chosen branch casts to.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public DialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                WebDialog webDialog = (WebDialog) target;
                Intrinsics.checkNotNullParameter(webDialog, "this$0");
                webDialog.cancel();
                return;
            default:
                // Any kind other than 0 treats the target as a no-argument function; a null target
                // makes cancelling do nothing instead of throwing.
                Function0<Unit> onCancel = (Function0) target;
                if (onCancel != null) {
                    onCancel.invoke();
                    return;
                }
                return;
        }
    }
}
