/*
 * Holder for the show-more row. Its constructor looks up the two dividers and the button inside
 * the row view and builds a binding from them, failing at once if any is absent. bind sets the
 * button text from the string resolver's context and installs a click listener that passes the
 * holder's adapter position at click time and the item's hidden threads to showMoreClicked.
 */
package app.conversation3;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ui.ViewUtils;

import attachments.StringResolver;

import beacon.ui.binding.ShowMoreBinding;

import com.melvinia.beacon.ui.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreViewHolder extends ConversationViewHolder {
    public final Function2 showMoreClicked;
    public final StringResolver stringResolver;
    public final ShowMoreBinding binding;

    public ShowMoreViewHolder(View view, Function2 showMoreClicked, StringResolver stringResolver) {
        super(view);
        Intrinsics.checkNotNullParameter(showMoreClicked, "showMoreClicked");
        Intrinsics.checkNotNullParameter(stringResolver, "stringResolver");
        this.showMoreClicked = showMoreClicked;
        this.stringResolver = stringResolver;
        // holds the id of the view currently being looked up, reported if it is missing
        int missingId = R.id.leftDivider;
        // Lookups run left divider, right divider, then button; the first one missing leaves its
        // id in missingId, so the exception names that resource.
        View leftDivider = ViewBindings.findChildViewById(view, missingId);
        if (leftDivider != null) {
            // The root view itself is cast to ConstraintLayout and passed to the binding twice, as
            // its root and as a container.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            missingId = R.id.rightDivider;
            View rightDivider = ViewBindings.findChildViewById(view, missingId);
            if (rightDivider != null) {
                missingId = R.id.showMore;
                Button showMoreButton = (Button) ViewBindings.findChildViewById(view, missingId);
                if (showMoreButton != null) {
                    binding = new ShowMoreBinding(
                        constraintLayout, leftDivider, constraintLayout,
                        rightDivider, showMoreButton
                    );
                    return;
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void bind(Object item, Function1 itemClick) {
        ConversationListItem showMore = (ConversationListItem) item;
        // The label and click listener are set on every bind, so a recycled holder picks up the
        // hidden list of whichever item it now shows.
        Intrinsics.checkNotNullParameter(showMore, "item");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Button button = binding.showMore;
        String label = stringResolver.context.getString(R.string.hs_beacon_conversation_show_more);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        button.setText(label);
        ViewUtils.setClickListener(
            // The row's position at click time and the hidden threads.
            button, v -> showMoreClicked.invoke(getAdapterPosition(), ((ShowMoreItem) showMore).hiddenItems));
    }
}
