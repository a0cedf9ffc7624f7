package app.webdialog;

import android.content.DialogInterface;

import com.facebook.internal.WebDialog;

import app.dialog.EscalationDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * One cancel listener covering two behaviours, chosen by $r8$classId; the stored target must match
 * the type the chosen branch casts to.
 */
public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ DialogCancelListener(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int classId = this.$r8$classId;
        Object target = this.f$0;
        switch (classId) {
            case 0:
                WebDialog webDialog = (WebDialog) target;
                Intrinsics.checkNotNullParameter(webDialog, "this$0");
                webDialog.cancel();
                return;
            default:
                Function0<Unit> onCancel = (Function0) target;
                int defaultIndex = EscalationDialog.DEFAULT_INDEX;
                // A null callback is allowed; the cancel is then simply ignored.
                if (onCancel != null) {
                    onCancel.invoke();
                    return;
                }
                return;
        }
    }
}
