/*
 * Triggers paging as a linear list nears its end. Each scroll callback checks whether the last
 * visible position lies within three rows of the layout's item count. If so, it advances
 * currentPage, calls the subclass's onLoadMore and sets loading. No further page is requested
 * until loading is cleared. disable() stops requests for good by clearing both active and enabled.
 */
package app.ui.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public boolean active;
    /**
     * Starts at 0, so the first onLoadMore call receives page 1.
     */
    public int currentPage;
    public final int firstPage;
    /**
     * Only disable() in this class resets this; otherwise the subclass or its caller must set it
     * back to false after a page arrives, or paging stops.
     */
    public boolean loading;
    public final LinearLayoutManager layoutManager;
    public boolean enabled;
    public final int visibleThreshold;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
        this.visibleThreshold = 3;
        this.active = true;
        this.firstPage = 1;
        this.enabled = true;
    }

    public abstract void onLoadMore(RecyclerView view, int page);

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        if (this.active && this.enabled) {
            if (!this.loading) {
                RecyclerView.Adapter adapter = view.getAdapter();
                if (adapter != null) {
                    int totalItems = adapter.getItemCount();
                    int layoutItemCount = this.layoutManager.getItemCount();
                    int lastVisibleItem = this.layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 rows, last visible 17 gives 20 > 20, false; last visible 18
                    // gives 21 > 20, so a load starts. Lists of three items or fewer never page.
                    if (lastVisibleItem + this.visibleThreshold > layoutItemCount && totalItems > this.visibleThreshold) {
                        this.currentPage = this.currentPage + 1;
                        this.onLoadMore(view, this.currentPage);
                        // This is set after onLoadMore returns, so a subclass that clears loading
                        // inside onLoadMore has that overwritten to true.
                        this.loading = true;
                    }
                }
            }

        }
    }

    public final void disable() {
        this.active = false;
        this.loading = false;
        this.enabled = false;
    }
}
