/*
 * Handles clicks in the end-chat dialog by dispatching an event to the listener's view model and
 * then dismissing the dialog. Type 0 sends ChatPaused; every other type sends ChatStarted, sets
 * result code 2001 and finishes the listener activity. Both paths read the fragment's listener,
 * which must be set before a click arrives.
 */
package app.chat4;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

/** Click handler of the end-chat dialog: action 0 only dismisses, any other action also closes the chat screen. */
public final class EndChatClickListener implements View.OnClickListener {
    /**
     * Only 0 is singled out; any other value, negative ones included, takes the default path.
     */
    public final int actionType;
    public final EndChatDialogFragment dialogFragment;

    public EndChatClickListener(EndChatDialogFragment dialogFragment, int actionType) {
        this.actionType = actionType;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                EndChatDialogFragment.Companion.getClass();
                EndChatDialogFragment fragment = this.dialogFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EndChatDialogListener endChatDialogListener = fragment.listener;
                // An unset listener throws UninitializedPropertyAccessException, so nothing is
                // dispatched or dismissed.
                if (endChatDialogListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endChatDialogListener");
                    throw null;
                }
                // The event goes out before the dialog is dismissed.
                endChatDialogListener.getViewModel().dispatch(ChatPaused.INSTANCE);
                Dialog dialog = fragment.getDialog();
                if (dialog instanceof BottomSheetDialog) {
                    BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                    if (sheetDialog.getBehavior() == null) {
                        sheetDialog.getBehavior();
                    }
                    boolean expanded = sheetDialog.getBehavior().isHideable();
                }
                // Dismissal happens on every path after the event, whatever the dialog type.
                fragment.dismiss();
                return;
            }
            default: {
                EndChatDialogFragment.Companion.getClass();
                EndChatDialogFragment fragment = this.dialogFragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EndChatDialogListener endChatDialogListener = fragment.listener;
                if (endChatDialogListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("endChatDialogListener");
                    throw null;
                }
                // Assumes the listener is an activity (ChatActivity); any other implementation fails this
                // cast.
                Activity chatActivity = (Activity) endChatDialogListener;
                endChatDialogListener.getViewModel().dispatch(ChatStarted.INSTANCE);
                // Result and finish come before dismissal, so the fragment is dismissed while its
                // activity is already finishing.
                chatActivity.setResult(2001);
                chatActivity.finish();
                Dialog dialog = fragment.getDialog();
                if (dialog instanceof BottomSheetDialog) {
                    BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
                    if (sheetDialog.getBehavior() == null) {
                        sheetDialog.getBehavior();
                    }
                    boolean expanded = sheetDialog.getBehavior().isHideable();
                }
                fragment.dismiss();
                return;
            }
        }
    }
}
