/*
 * Plain holder for placeholder rows; PaginatedAdapter creates it for view type -100 and binds
 * nothing to it.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
