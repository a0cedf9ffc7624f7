/*
 * Supplies the common RecyclerView.ViewHolder base for the chat list holders, plus a static
 * padding helper. applyPadding picks the small or large padding by whether an item is grouped,
 * applies it to the container through ViewUtils.setPadding, and then runs the matching optional
 * callback.
 */
package app.chat.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import support.Helpers;
import ui.ViewUtils;

public abstract class BaseChatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Both paddings are converted with ViewUtils.dp once, when the class loads.
     */
    public static final int paddingSmall = ViewUtils.dp(6);
    public static final int paddingLarge = ViewUtils.dp(16);


    public static void applyPadding(
            ViewGroup container,
            boolean isGrouped,
            Function0<?> groupedCallback,
            Function0<?> ungroupedCallback
    ) {
        Helpers.checkNotNullParameter(container, "container");
        if (isGrouped) {
            ViewUtils.setPadding(
                    container,
                    paddingSmall,
                    null,
                    13
            );
            // Each callback runs only after its padding is set, and is skipped when null.
            if (groupedCallback != null) {
                groupedCallback.invoke();
            }
        } else {
            ViewUtils.setPadding(
                    container,
                    paddingLarge,
                    null,
                    13
            );
            if (ungroupedCallback != null) {
                ungroupedCallback.invoke();
            }
        }
    }


    public BaseChatViewHolder(View itemView) {
        super(itemView);
    }
}
