/*
 * Click listener shared by the escalation dialog's two option cards. The type value chosen at
 * construction picks the branch, and each branch passes the clicked view to the stored callback
 * and then dismisses the dialog. The two branches run the same steps and differ only in the names
 * their null checks report.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    // 0 runs the search callback, any other value the talk callback
    public final int type;
    public final EscalationDialog dialog;
    public final Function1 callback;

    public DialogButtonClickListener(EscalationDialog escalationDialog, Function1 callback, int type) {
        this.type = type;
        this.dialog = escalationDialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            case 0:
                Dialog dialog = this.dialog;
                Function1 onSearchClick = this.callback;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullParameter(onSearchClick, "$onSearchClick");
                // A null view fails here with a NullPointerException, before the callback is
                // reached.
                Intrinsics.checkNotNull(view);
                onSearchClick.invoke(view);
                // The dialog closes only after the callback returns; if the callback throws, the
                // dismiss is skipped and the dialog stays open.
                dialog.dismiss();
                break;
            default:
                Dialog dialog2 = this.dialog;
                Function1 onTalkClick = this.callback;
                Intrinsics.checkNotNullParameter(dialog2, "this$0");
                Intrinsics.checkNotNullParameter(onTalkClick, "$onTalkClick");
                Intrinsics.checkNotNull(view);
                onTalkClick.invoke(view);
                dialog2.dismiss();
                break;
        }
    }
}
