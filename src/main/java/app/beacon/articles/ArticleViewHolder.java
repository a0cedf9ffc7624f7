/*
 * Holds a reused article row, looking up its body, container, link icon and title by ID and
 * packing them with the root card into one binding object. Construction fails with a
 * NullPointerException if any of the four is absent.
 */
package app.beacon.articles;

import beacon.ui.binding.ChatItemViews;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melvinia.beacon.ui.R;

public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final ChatItemViews binding;

    public ArticleViewHolder(View view) {
        super(view);
        // viewId is reassigned before each lookup, in body, container, icon, title order.
        int viewId = R.id.articleBody;
        TextView body = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (body != null) {
            viewId = R.id.articleContainer;
            ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
            if (container != null) {
                viewId = R.id.articleLinkIcon;
                ImageView icon = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (icon != null) {
                    viewId = R.id.articleTitle;
                    TextView title = (TextView) ViewBindings.findChildViewById(view, viewId);
                    if (title != null) {
                        // The root view itself must be a CardView, or this cast fails.
                        this.binding = new ChatItemViews((CardView) view, body, container, icon, title);
                        return;
                    }
                }
            }
        }
        // viewId still holds the ID of the first view not found, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
}
