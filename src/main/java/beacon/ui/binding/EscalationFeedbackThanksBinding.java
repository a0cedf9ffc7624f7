/*
 * Binds the thanks view shown after a rating to its one text view. bind is the way in, and the
 * constructor only stores.
 */
package beacon.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvinia.beacon.ui.R;

/** The views of hs_beacon_view_escalation_thanks: the thanks after a rating. */
public final class EscalationFeedbackThanksBinding implements ViewBinding {
    public final View root;
    public final TextView feedbackText;

    public EscalationFeedbackThanksBinding(View root, TextView feedbackText) {
        this.root = root;
        this.feedbackText = feedbackText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EscalationFeedbackThanksBinding bind(View root) {
        TextView feedbackText = ViewBindings.findChildViewById(root, R.id.escalationFeedbackText);
        // findChildViewById searches root's descendants, so a missing escalationFeedbackText
        // throws a NullPointerException naming the id's resource name instead of leaving a null
        // field.
        if (feedbackText == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.escalationFeedbackText));
        }
        return new EscalationFeedbackThanksBinding(root, feedbackText);
    }
}
