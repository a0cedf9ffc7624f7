/*
 * Shows a list of article rows in a RecyclerView, optionally followed by one footer row that is
 * either a loading spinner or a "can't find an answer" prompt. The layout resource ID of each row
 * doubles as its view type, so getItemViewType picks the layout, onCreateViewHolder inflates that
 * same layout into the matching holder, and onBindViewHolder fills it. Rows come from items, which
 * addMoreResults extends, while the footer depends on the public loadingMore and showCantFind
 * flags. Article clicks reach itemClickListener with the clicked article, and the prompt's button
 * reaches footerClickListener through its holder.
 */
package app.beacon.articles;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

import ui.ViewUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import beacon.ui.binding.ChatItemViews;
import binding.CantFindViews;

import app.reflect.KoinHelper;

import org.koin.core.Koin;

import com.melvinia.beacon.ui.R;

import attachments.StringResolver;
import attachments.ThemeStyle;


import app.home.HomeNavigationAction;

import app.ui.list.LazyInitializer;
import app.ui.list.LoadingViewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melvinia.beacon.internal.domain.model.ArticleDocUI;
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI;
import com.melvinia.beacon.internal.domain.model.ArticleUI;
import com.melvinia.beacon.internal.presentation.extensions.StringExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import widgets.ProgressStyler;

import kotlin.LazyKt;

public final class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {
    /**
     * Public footer flags; setting them triggers no notification here, so the list shows a change
     * only after the adapter is notified. When both are true, loadingMore wins and only one footer
     * row appears.
     */
    public boolean loadingMore;
    public boolean showCantFind;
    public final Function1 itemClickListener;
    /**
     * Synchronized lazy value, built once on the first getValue; it is read only when a loading
     * holder is created, where it is cast to ThemeStyle.
     */
    public final Lazy themeLazy;
    /**
     * Raw list of article models; each element is cast to ArticleUI when bound.
     */
    public final ArrayList items = new ArrayList();
    public final Function0 footerClickListener;

    public ArticleListAdapter(HomeNavigationAction footerClickListener, Function1 itemClickListener) {
        this.itemClickListener = itemClickListener;
        this.themeLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, null, 0));
        this.footerClickListener = footerClickListener;
    }

    public final void addMoreResults(List moreResults) {
        // The count is taken before adding, so it includes any footer row.
        int itemCount = getItemCount();
        this.items.addAll(moreResults);
        // With one row or none before the append, the whole list is redrawn; otherwise only the
        // new range is announced. Example: 10 articles plus a loading footer gives 11, and adding
        // 5 makes items 15 and notifies 5 inserts starting at position 10.
        if (itemCount - 1 < 1) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(this.items.size() - moreResults.size(), moreResults.size());
        }
    }

    @Override
    public final int getItemCount() {
        // At most one extra row is added, whichever flag is set.
        return (this.loadingMore ? 1 : this.showCantFind ? 1 : 0) + this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The footer is always the last position, and the loading check runs first.
        if (this.loadingMore && position == getItemCount() - 1) {
            return R.layout.hs_beacon_item_list_loading_more;
        }
        if (this.showCantFind && position == getItemCount() - 1) {
            return R.layout.hs_beacon_item_article_cant_find;
        }
        return R.layout.hs_beacon_item_article;
    }

    @Override // KoinComponent
    public final Koin getKoin() {
        return KoinHelper.current();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // items.get(position) is reached only for article rows, which are always positions below
        // items.size().
        if (itemViewType == R.layout.hs_beacon_item_article) {
            Object item = this.items.get(position);
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            ArticleUI articleUI = (ArticleUI) item;
            Function1 itemClickListener = this.itemClickListener;
            // A doc hides the icon and binds its preview, while a link shows the icon and hides
            // the body; the icon's visibility is set in both branches because holders are reused
            // across both kinds. Any other ArticleUI subtype leaves the views as they were.
            boolean isDoc = articleUI instanceof ArticleDocUI;
            ChatItemViews chatItemViews = articleViewHolder.binding;
            if (isDoc) {
                String title = articleUI.getTitle();
                String preview = ((ArticleDocUI) articleUI).getPreview();
                chatItemViews.title.setText(title);
                ImageView imageView = chatItemViews.icon;
                ViewUtils.hide(imageView);
                TextView body = chatItemViews.body;
                StringExtensionsKt.bindPreviewText(preview, body);
            } else if (articleUI instanceof ArticleLinkUI) {
                String title = articleUI.getTitle();
                chatItemViews.title.setText(title);
                ImageView imageView = chatItemViews.icon;
                ViewUtils.show(imageView);
                TextView body = chatItemViews.body;
                ViewUtils.hide(body);
            }
            ConstraintLayout constraintLayout = chatItemViews.container;
            // The listener is replaced on every bind so it captures this row's article.
            ViewUtils.setClickListener(constraintLayout, view -> itemClickListener.invoke(articleUI));
            return;
        }
        // Any type other than an article or the can't-find prompt is treated as the loading row.
        if (itemViewType != R.layout.hs_beacon_item_article_cant_find) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            ProgressBar progressBar = loadingViewHolder.loadingIndicator;
            progressBar.setIndeterminate(true);
            ProgressStyler.apply(progressBar, loadingViewHolder.beaconColors);
            return;
        }
        CantFindViewHolder cantFindViewHolder = (CantFindViewHolder) holder;
        CantFindViews cantFindViews = cantFindViewHolder.binding;
        TextView button = cantFindViews.button;
        Lazy lazy = cantFindViewHolder.stringsLazy;
        StringResolver stringResolver = (StringResolver) lazy.getValue();
        String getInTouch = stringResolver.getConfig().getGetInTouch();
        // Each label gives the resolver a string resource, the configured text and an English
        // fallback.
        button.setText(stringResolver.resolve(R.string.hs_beacon_get_in_touch, getInTouch, "Get in touch"));
        String cantFindAnswer = stringResolver.getConfig().getCantFindAnswer();
        String cantFindText = stringResolver.resolve(R.string.hs_beacon_cant_find_answer, cantFindAnswer,
                "Can't find an answer?");
        cantFindViews.text.setText(cantFindText);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == R.layout.hs_beacon_item_article) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_beacon_item_article, parent, false);
            return new ArticleViewHolder(view);
        }
        if (viewType == R.layout.hs_beacon_item_article_cant_find) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hs_beacon_item_article_cant_find, parent, false);
            // The prompt holder receives the footer listener so its button can call it.
            return new CantFindViewHolder(this.footerClickListener, view);
        }
        // Any unmatched view type falls through to the loading layout.
        View view = inflater.inflate(R.layout.hs_beacon_item_list_loading_more, parent, false);
        return new LoadingViewHolder(view, (ThemeStyle) this.themeLazy.getValue());
    }
}
