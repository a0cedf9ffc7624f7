package binding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/** The views of a chat line item (hs_beacon_chat_item_line): its text in the row. */
public final class LineItemBinding {
    public final AppCompatTextView contentView;
    public final FrameLayout root;

    public LineItemBinding(AppCompatTextView contentView, FrameLayout root) {
        this.contentView = contentView;
        this.root = root;
    }
}
