/*
 * Holds the five views of the show-more row as its constructor receives them. It looks nothing up
 * and, not being a ViewBinding, has no getRoot, so callers read the root field directly.
 */
package beacon.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of a thread list's show-more row (hs_beacon_item_conversation_show_more). */
public final class ShowMoreBinding {
    public final ConstraintLayout root;
    public final View leftDivider;
    public final ConstraintLayout container;
    public final View rightDivider;
    public final Button showMore;

    public ShowMoreBinding(ConstraintLayout root, View leftDivider, ConstraintLayout container, View rightDivider, Button showMore) {
        this.root = root;
        this.leftDivider = leftDivider;
        this.container = container;
        this.rightDivider = rightDivider;
        this.showMore = showMore;
    }
}
