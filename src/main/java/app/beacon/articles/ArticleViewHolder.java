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

    /**
     * All four child views are looked up when the holder is built, so a missing one fails here
     * rather than during a later bind.
     */
    public ArticleViewHolder(View view) {
        super(view);
        int i = R.id.articleBody;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.articleContainer;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (constraintLayout != null) {
                i = R.id.articleLinkIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.articleTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        // The item's root view is used as the CardView.
                        this.binding = new ChatItemViews((CardView) view, textView, constraintLayout, imageView, textView2);
                        return;
                    }
                }
            }
        }
        // i still holds the ID of the first view not found, so the message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
