package binding;

import android.widget.Button;
import android.widget.TextView;

/** The views of the article list's can't-find row (hs_beacon_item_article_cant_find). */
public final class CantFindViews {
    public final Button button;
    public final TextView text;

    public CantFindViews(Button button, TextView text) {
        this.button = button;
        this.text = text;
    }
}
