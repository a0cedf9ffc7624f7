/*
 * Base for data-row holders. PaginatedAdapter casts every non-footer, non-placeholder holder to it
 * and calls bind with the row's item and the click callback.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(Object item, Function1 itemClick);

    public ItemViewHolder(View view) {
        super(view);
    }
}
