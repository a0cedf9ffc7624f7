package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import N8.k_2;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Called for each data row with its item and the click handler.
     */
    public abstract void bind(Object article, k_2 itemClick);

    public ItemViewHolder(View view) {
        super(view);
    }
}
