package attachments;

import androidx.lifecycle.Observer;

import java.util.List;

import presentation.ListUpdatedAction;
import presentation.ScreenState;
import presentation.StateViewModel;
import state.ViewState;

/**
 * One observer class serves two targets, chosen by kind. 0 passes view states to a BeaconActivity;
 * any other value passes attachment lists to a StateViewModel.
 */
public final class ObserverAdapter implements Observer {

    public final int kind;
    public final Object target;

    public ObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                BeaconActivity activity = (BeaconActivity) target;
                ViewState result = (ViewState) value;
                j6.g_2.l(activity, "this$0");
                // Null states are ignored.
                if (result != null) {
                    activity.onStateChanged(result);
                    break;
                }
                break;
            default:
                StateViewModel viewModel = (StateViewModel) target;
                List attachments = (List) value;
                j6.g_2.l(viewModel, "this$0");
                j6.g_2.l(attachments, "it");
                // The update is handled against the view model's current state.
                viewModel.handleEvent(new ListUpdatedAction(attachments), (ScreenState) viewModel.getCurrentState());
                break;
        }
    }
}
