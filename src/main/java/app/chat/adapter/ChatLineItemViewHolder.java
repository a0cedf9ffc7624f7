/*
 * Binds a single line-item text row by finding chatItemLineItemText and wrapping it, together with
 * the root, in a LineItemBinding.
 */
package app.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import binding.LineItemBinding;

import com.melvinia.beacon.ui.R;

import core.ViewFinder;

/**
 * The ViewHolder for showing a line item in a chat
 *
 * @property binding The view binding of the line
 */
public final class ChatLineItemViewHolder extends BaseChatViewHolder {
    public final LineItemBinding binding;

    public ChatLineItemViewHolder(View container) {
        super(container);
        View lineText = ViewFinder.find(container, R.id.chatItemLineItemText);

        // The text view must be an AppCompatTextView and the root a FrameLayout, or the casts
        // throw ClassCastException. A missing text view throws NullPointerException naming
        // chatItemLineItemText.
        if (lineText != null) {
            this.binding = new LineItemBinding(
                    (AppCompatTextView) lineText,
                    (FrameLayout) container
            );
        } else {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(
                            container
                                .getResources()
                                    .getResourceName(R.id.chatItemLineItemText)
                    )
            );
        }
    }
}
