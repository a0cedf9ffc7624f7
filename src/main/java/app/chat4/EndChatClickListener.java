package app.chat4;

import android.app.Dialog;
import android.view.View;

import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity;

import j6.g_2;

/** Click handler of the end-chat dialog: action 0 only dismisses, any other action also closes the chat screen. */
public final class EndChatClickListener implements View.OnClickListener {
    public final int actionType;
    public final EndChatDialogFragment dialogFragment;

    public EndChatClickListener(EndChatDialogFragment dialogFragment, int actionType) {
        this.actionType = actionType;
        this.dialogFragment = dialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches dismiss the dialog last. Action 0 pauses the chat and keeps the screen.
        // Other actions dispatch a start, set a result and finish the activity.
        switch (this.actionType) {
            case 0: {
                EndChatDialogFragment.Companion.getClass();
                EndChatDialogFragment fragment = this.dialogFragment;
                g_2.l(fragment, "this$0");
                EndChatDialogListener endChatDialogListener = fragment.listener;
                // A click before the listener is attached ends in an exception here.
                if (endChatDialogListener == null) {
                    g_2.f0("endChatDialogListener");
                    throw null;
                }
                ((ChatActivity) endChatDialogListener).getViewModel().dispatch(ChatPaused.INSTANCE);
                Dialog dialog = fragment.x0;
                if (dialog instanceof X3.g_2) {
                    X3.g_2 sheetDialog = (X3.g_2) dialog;
                    if (sheetDialog.f == null) {
                        sheetDialog.h();
                    }
                    boolean expanded = sheetDialog.f.I;
                }
                fragment.S(false, false);
                return;
            }
            default: {
                EndChatDialogFragment.Companion.getClass();
                EndChatDialogFragment fragment = this.dialogFragment;
                g_2.l(fragment, "this$0");
                EndChatDialogListener endChatDialogListener = fragment.listener;
                if (endChatDialogListener == null) {
                    g_2.f0("endChatDialogListener");
                    throw null;
                }
                // Assumes the listener is a ChatActivity; any other implementation fails this
                // cast.
                ChatActivity chatActivity = (ChatActivity) endChatDialogListener;
                chatActivity.getViewModel().dispatch(ChatStarted.INSTANCE);
                // The result must be set before finish so the caller receives it.
                chatActivity.setResult(2001);
                chatActivity.finish();
                Dialog dialog = fragment.x0;
                if (dialog instanceof X3.g_2) {
                    X3.g_2 sheetDialog = (X3.g_2) dialog;
                    if (sheetDialog.f == null) {
                        sheetDialog.h();
                    }
                    boolean expanded = sheetDialog.f.I;
                }
                fragment.S(false, false);
                return;
            }
        }
    }
}
