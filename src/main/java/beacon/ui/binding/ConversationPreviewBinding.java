/*
 * Holds the ten views of one previous-conversation row for whoever fills it. The constructor only
 * stores what it is handed and looks nothing up, so each field is exactly the view the caller
 * passed, null included.
 */
package beacon.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.melvinia.beacon.internal.presentation.common.widget.AgentsView;

/** The views of a previous conversation's row (hs_beacon_item_conversation_preview). */
public final class ConversationPreviewBinding {
    public final TextView firstThread;
    /**
     * A ConstraintLayout Group is not a container: setting its visibility shows or hides every
     * view it references at once.
     */
    public final Group infoLayout;
    public final TextView itemReceived;
    public final ConstraintLayout itemRoot;
    public final TextView lastThread;
    public final TextView lastUpdated;
    public final TextView lastUpdatedLabel;
    public final AgentsView participants;
    public final TextView totalThreads;
    public final ImageView unreadIndicator;

    public ConversationPreviewBinding(TextView firstThread, Group infoLayout, TextView itemReceived, ConstraintLayout itemRoot,
            TextView lastThread, TextView lastUpdated, TextView lastUpdatedLabel, AgentsView participants,
            TextView totalThreads, ImageView unreadIndicator) {
        this.firstThread = firstThread;
        this.infoLayout = infoLayout;
        this.itemReceived = itemReceived;
        this.itemRoot = itemRoot;
        this.lastThread = lastThread;
        this.lastUpdated = lastUpdated;
        this.lastUpdatedLabel = lastUpdatedLabel;
        this.participants = participants;
        this.totalThreads = totalThreads;
        this.unreadIndicator = unreadIndicator;
    }
}
