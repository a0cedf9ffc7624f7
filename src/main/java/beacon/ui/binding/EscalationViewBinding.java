/*
 * Holds the escalation sheet's views: two card buttons, one for search and one for talking, each
 * with a title, message and icon, plus the sheet's title and the nested thanks binding. The
 * constructor only stores the views it is given and nothing here looks them up or checks for null.
 */
package beacon.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of hs_beacon_view_article_rating_bar_negative, the escalation sheet. */
public final class EscalationViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CardView searchButton;
    public final TextView searchMessage;
    public final TextView searchTitle;
    public final CardView talkButton;
    public final TextView talkMessage;
    public final TextView talkTitle;
    /**
     * A nested binding rather than a view: the thanks text is reached through
     * feedbackThanks.feedbackText.
     */
    public final EscalationFeedbackThanksBinding feedbackThanks;
    public final ImageView searchIcon;
    public final ImageView talkIcon;
    public final TextView title;

    public EscalationViewBinding(ConstraintLayout root, CardView searchButton, TextView searchMessage, TextView searchTitle,
            CardView talkButton, TextView talkMessage, TextView talkTitle, EscalationFeedbackThanksBinding feedbackThanks,
            ImageView searchIcon, ImageView talkIcon, TextView title) {
        this.root = root;
        this.searchButton = searchButton;
        this.searchMessage = searchMessage;
        this.searchTitle = searchTitle;
        this.talkButton = talkButton;
        this.talkMessage = talkMessage;
        this.talkTitle = talkTitle;
        this.feedbackThanks = feedbackThanks;
        this.searchIcon = searchIcon;
        this.talkIcon = talkIcon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
