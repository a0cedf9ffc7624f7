/*
 * Shared base for conversation row holders; it hands the row view straight to ItemViewHolder.
 */
package app.conversation3;

import android.view.View;

import app.ui.list.ItemViewHolder;

public abstract class ConversationViewHolder extends ItemViewHolder {
    public ConversationViewHolder(View view) {
        super(view);
    }
}
