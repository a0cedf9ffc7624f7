/*
 * Holds the article screen's views for the ViewBinding interface: a RelativeLayout root and the
 * stack of article cards. The caller supplies both views already found, and getRoot returns that
 * root.
 */
package beacon.ui.binding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.melvinia.beacon.internal.presentation.common.widget.stack.CardStackRecyclerView;

/** The views of hs_beacon_activity_article: the stack of article cards. */
public final class ArticleBinding implements ViewBinding {
    public final RelativeLayout root;
    public final CardStackRecyclerView articleCardStackView;

    public ArticleBinding(RelativeLayout root, CardStackRecyclerView articleCardStackView) {
        this.root = root;
        this.articleCardStackView = articleCardStackView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
