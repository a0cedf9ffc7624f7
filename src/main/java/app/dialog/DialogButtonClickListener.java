package app.dialog;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

/**
 * One class serves both escalation cards. Either way the callback receives the clicked view and
 * the dialog is dismissed afterwards.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    // 0 runs the search callback, any other value the talk callback
    public final int type;
    public final EscalationDialog dialog;
    public final Function1 callback;

    public DialogButtonClickListener(EscalationDialog escalationDialog, Function1 unaryFunction, int type) {
        this.type = type;
        this.dialog = escalationDialog;
        this.callback = unaryFunction;
    }

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            case 0:
                Dialog dialog = this.dialog;
                Function1 unaryFunction = this.callback;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(unaryFunction, "$onSearchClick");
                Intrinsics.checkNotNull(view);
                // The callback runs before dismiss(), so if the callback throws, the dialog stays
                // open.
                unaryFunction.invoke(view);
                dialog.dismiss();
                break;
            default:
                Dialog dialog2 = this.dialog;
                Function1 unaryFunction2 = this.callback;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                Intrinsics.checkNotNullParameter(unaryFunction2, "$onTalkClick");
                Intrinsics.checkNotNull(view);
                unaryFunction2.invoke(view);
                dialog2.dismiss();
                break;
        }
    }
}
