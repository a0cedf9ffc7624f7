/*
 * ListAdapter that puts an optional footer row after its data rows. getItemCount adds one row for
 * each footer flag that is set. getItemViewType gives the loading footer the loading-more layout
 * id and every other row whatever getCustomViewType returns. onCreateViewHolder and
 * onBindViewHolder both branch on that type: -100 is a placeholder, the layout id is the loading
 * footer, and everything else goes to the subclass's ItemViewHolder. setLoadingFooter keeps the
 * footer flags and RecyclerView's row notifications in step, and appendItems adds pages through
 * DiffUtil.
 */
package app.ui.list;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import attachments.ThemeStyle;

import com.melvinia.beacon.ui.R;

import app.reflect.KoinHelper;

import java.util.List;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import widgets.ProgressStyler;

public abstract class PaginatedAdapter extends ListAdapter implements KoinComponent {
    public boolean showErrorFooter;
    public boolean showLoadingFooter;
    public final Function1 itemClick;
    /**
     * Resolved on first getValue under a lock (SYNCHRONIZED); the first read happens when a
     * loading footer holder is created.
     */
    public final Lazy colors;

    public PaginatedAdapter(DiffUtil.ItemCallback diffCallback, Function1 itemClick) {
        super(diffCallback);
        this.itemClick = itemClick;
        this.colors = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, null, 1));
    }

    public final void appendItems(List moreResults) {
        // getCurrentList is read-only, so the new page goes onto a mutable copy. submitList then
        // diffs the old and new lists on a background thread and dispatches the inserted rows.
        List currentList = this.getCurrentList();
        List dataSet = CollectionsKt.toMutableList(currentList);
        dataSet.addAll(moreResults);
        this.submitList(dataSet);
    }

    public final void setLoadingFooter(boolean show) {
        // Read before the flags change. Example: with 10 rows and no footer, index is 9 and
        // showing inserts position 10. With the footer shown, the count is 11 and index is 10, so
        // that row is changed or removed.
        int index = this.getItemCount() - 1;
        // true shows the loading footer after the last row (in place of a footer already shown);
        // false clears both flags and removes the footer row, if one is shown.
        boolean footerShown = this.showLoadingFooter || this.showErrorFooter;
        if (show) {
            this.showErrorFooter = false;
            this.showLoadingFooter = true;
            if (footerShown) this.notifyItemChanged(index); else this.notifyItemInserted(index + 1);
        } else if (footerShown) {
            this.showErrorFooter = false;
            this.showLoadingFooter = false;
            this.notifyItemRemoved(index);
        }

    }

    /**
     * Subclasses override this to return their row types. -100 selects a placeholder, and the
     * default -200 falls through to createItemViewHolder.
     */
    public int getCustomViewType(int position) {
        return -200;
    }

    @Override
    public final int getItemCount() {
        // Example: 10 rows with the loading footer shown counts 11.
        return this.getCurrentList().size() + (this.showLoadingFooter ? 1 : 0) + (this.showErrorFooter ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        int viewType;
        // The loading footer is always the last position. Its layout id doubles as the view type,
        // so onCreateViewHolder can inflate viewType directly.
        if (this.showLoadingFooter && position == this.getItemCount() - 1) {
            viewType = R.layout.hs_beacon_item_list_loading_more;
        } else {
            if (this.showErrorFooter) {
                this.getItemCount();
            }
            viewType = this.getCustomViewType(position);
        }

        return viewType;
    }

    @Override
    public final Koin getKoin() {
        // KoinComponent lookups made through this adapter resolve against the Koin returned here.
        return KoinHelper.getScope();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the same type as creation, so each cast below matches the holder
        // class onCreateViewHolder built for that type; placeholder rows get no data.
        int viewType = this.getItemViewType(position);
        if (viewType == -100) {
            PlaceholderViewHolder placeholder = (PlaceholderViewHolder)holder;
        } else if (viewType == R.layout.hs_beacon_item_list_loading_more) {
            LoadingMoreViewHolder loadingHolder = (LoadingMoreViewHolder)holder;
            ProgressBar indicator = loadingHolder.loadingIndicator;
            // Indeterminate because the footer has no known progress; ProgressStyler.apply then
            // receives the holder's theme for the bar.
            indicator.setIndeterminate(true);
            ProgressStyler.apply(indicator, loadingHolder.beaconColors);
        } else {
            ((ItemViewHolder)holder).bind(this.getCurrentList().get(position), this.itemClick);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        if (viewType == -100) {
            View placeholderView = LayoutInflater.from(parent.getContext()).inflate(-100, parent, false);
            holder = new PlaceholderViewHolder(placeholderView);
        } else if (viewType == R.layout.hs_beacon_item_list_loading_more) {
            View loadingView = inflater.inflate(viewType, parent, false);
            // The first loading footer created is where the lazy theme gets resolved.
            ThemeStyle colors = (ThemeStyle)this.colors.getValue();
            holder = new LoadingMoreViewHolder(loadingView, colors);
        } else {
            holder = this.createItemViewHolder(parent, viewType);
        }

        return holder;
    }

    /**
     * Must return an ItemViewHolder for every type other than -100 and the loading-more layout,
     * because onBindViewHolder casts to it and calls bind.
     */
    public abstract ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType);
}
