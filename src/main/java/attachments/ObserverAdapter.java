/*
 * Forwards observed values to either a BeaconActivity or a BaseViewModel, casting both the stored
 * target and each incoming value to the types that kind selects.
 */
package attachments;

import androidx.lifecycle.Observer;

import java.util.List;

import app.viewmodel.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import presentation.ListUpdatedAction;
import state.ViewState;

/**
 * One observer class serves two targets, chosen by kind. 0 passes view states to a BeaconActivity;
 * any other value passes attachment lists to a view model.
 */
public final class ObserverAdapter implements Observer {

    /**
     * A target or value of the wrong type for this kind fails with ClassCastException in
     * onChanged.
     */
    public final int kind;
    public final Object target;

    public ObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                BeaconActivity activity = (BeaconActivity) target;
                ViewState state = (ViewState) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Null states are ignored instead of reaching onStateChanged.
                if (state != null) {
                    activity.onStateChanged(state);
                    break;
                }
                break;
            default:
                BaseViewModel viewModel = (BaseViewModel) target;
                List attachments = (List) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(attachments, "it");
                // The list is wrapped in a ListUpdatedAction and handed to the view model together
                // with its current state.
                viewModel.handleEvent(new ListUpdatedAction(attachments), (ViewState) viewModel.getCurrentState());
                break;
        }
    }
}
