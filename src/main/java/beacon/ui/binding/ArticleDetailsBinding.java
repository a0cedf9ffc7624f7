/*
 * Holds the views of one article card as final fields, each set once by the constructor from views
 * the caller has already found. Unlike the other bindings, it does not implement ViewBinding and
 * has no getRoot, so it cannot be passed where a ViewBinding is expected.
 */
package beacon.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView;
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView;
import com.melvinia.beacon.internal.presentation.ui.article.ArticleWebView;
import com.melvinia.beacon.internal.presentation.ui.article.rating.ArticleRatingView;

/** The views of hs_beacon_article_details, one article card. */
public final class ArticleDetailsBinding {
    public final CardView articleCardView;
    public final FloatingActionButton articleClose;
    public final LinearLayout articleContainer;
    public final ErrorView articleErrorView;
    public final BeaconLoadingView articleLoadingView;
    public final TextView articleTitle;
    public final ArticleWebView articleWebView;
    public final ArticleRatingView ratingView;

    /**
     * The arguments follow the field order. Each is stored as given with no null check, so a
     * missing view shows up only when a caller uses that field.
     */
    public ArticleDetailsBinding(CardView articleCardView, FloatingActionButton articleClose, LinearLayout articleContainer,
            ErrorView articleErrorView, BeaconLoadingView articleLoadingView, TextView articleTitle,
            ArticleWebView articleWebView, ArticleRatingView ratingView) {
        this.articleCardView = articleCardView;
        this.articleClose = articleClose;
        this.articleContainer = articleContainer;
        this.articleErrorView = articleErrorView;
        this.articleLoadingView = articleLoadingView;
        this.articleTitle = articleTitle;
        this.articleWebView = articleWebView;
        this.ratingView = ratingView;
    }
}
