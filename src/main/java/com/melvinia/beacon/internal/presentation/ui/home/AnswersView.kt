/*
 * Runs the answers page on behalf of its owner, which calls setup once and then switches the page
 * between searching, suggestions, a first page of results or the no-results error, and grows the
 * list page by page. The query field holds the query that the shown results belong to. The endless
 * scroll listener reads it to ask for later pages, and addMoreResults drops any page whose query
 * no longer matches. The adapter and the scroll listener are lateinit, so every show method needs
 * setup to have run first. The adapter's loadingMore and showCantFind flags add rows after the
 * last article, and their inserts and removals are notified at index items.size.
 */
package com.melvinia.beacon.internal.presentation.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.beacon.articles.ArticleListAdapter
import app.ui.list.EndlessScrollListener
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.presentation.common.widget.BeaconLoadingView
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView
import com.melvinia.beacon.ui.R
import extensions.hide
import extensions.layoutInflater
import extensions.show
import search.SearchResult

/**
 * The home screen's answers page: the search field and the article list, which lists the
 * suggestions or a search's results, page by page as it scrolls, or the no-results state.
 */
class AnswersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val inputField: EditText
    val clearButton: ImageView
    val list: RecyclerView
    val loading: BeaconLoadingView
    val errorView: ErrorView
    private lateinit var adapter: ArticleListAdapter
    private lateinit var scrollListener: EndlessScrollListener
    /**
     * The query whose results are listed; it is empty while suggestions show, so a page that
     * arrives late for an earlier search fails the match in addMoreResults.
     */
    private var query = ""

    init {
        orientation = VERTICAL
        layoutInflater.inflate(R.layout.hs_beacon_view_answers, this, true)
        // The !! makes construction fail at once if the layout lacks any of these ids.
        inputField = ViewBindings.findChildViewById(this, R.id.answersSearchInput)!!
        clearButton = ViewBindings.findChildViewById(this, R.id.answersClearButton)!!
        list = ViewBindings.findChildViewById(this, R.id.answersList)!!
        loading = ViewBindings.findChildViewById(this, R.id.answersLoading)!!
        errorView = ViewBindings.findChildViewById(this, R.id.answersErrorView)!!
    }

    /**
     * [onSearch] gets the query and the page to load: page 1 when the search key is pressed, the
     * next page as the list nears its end. [onClear] runs when the clear button empties the field.
     */
    fun setup(adapter: ArticleListAdapter, onSearch: (String, Int) -> Unit, onClear: () -> Unit) {
        this.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        list.layoutManager = layoutManager
        list.adapter = adapter
        // Each load the listener starts re-runs the stored query, not the field's current text, so
        // editing the field without pressing search does not change the later pages.
        scrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(view: RecyclerView, page: Int) {
                onSearch(query, page)
            }
        }
        list.addOnScrollListener(scrollListener)
        inputField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && inputField.text.isNotBlank()) {
                onSearch(inputField.text.toString(), 1)
                hideKeyboard()
                true
            } else {
                false
            }
        }
        clearButton.setOnClickListener {
            // Emptying the text does not restore the suggestions by itself; onClear leaves that
            // choice to the owner.
            inputField.setText("")
            onClear()
        }
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(inputField.windowToken, 0)
    }

    fun showSearching() {
        errorView.hide()
        list.hide()
        loading.show()
    }

    fun showSuggestions(suggestions: List<ArticleUI>) {
        query = ""
        // Suggestions have no further pages, so scrolling must not ask for any.
        scrollListener.disable()
        showArticles(suggestions, false)
    }

    /** A search's first page; [canAsk] offers getting in touch when it finds nothing or all is listed. */
    fun showSearch(result: SearchResult, canAsk: Boolean, onGetInTouch: () -> Unit) {
        // Set before the empty check, so even the no-results page records which query it answered.
        query = result.query
        if (result.items.isEmpty()) {
            loading.hide()
            list.hide()
            // The no-results error gets a get-in-touch button only when asking is allowed;
            // otherwise the action is null.
            val action = if (canAsk) ErrorView.ErrorAction(adapterGetInTouch(), onGetInTouch) else null
            errorView.setErrorType(
                ErrorView.ErrorType.NoResults(
                    context.getString(R.string.hs_beacon_search_no_results),
                    context.getString(R.string.hs_beacon_cant_find_any_articles),
                    action
                )
            )
            errorView.show()
            return
        }
        // The listener is reset for each new first page. When hasMorePages is false it stays off,
        // and currentPage starts from the result's page so that later loads count on from it.
        scrollListener.active = result.hasMorePages
        scrollListener.enabled = result.hasMorePages
        scrollListener.loading = false
        scrollListener.currentPage = result.page
        // The cant-find row comes at once only when this first page is also the last; otherwise
        // addMoreResults adds it after the final page.
        showArticles(result.items, canAsk && !result.hasMorePages)
    }

    private fun adapterGetInTouch() = context.getString(R.string.hs_beacon_get_in_touch)

    private fun showArticles(articles: List<ArticleUI>, cantFind: Boolean) {
        loading.hide()
        errorView.hide()
        // The old items are emptied before the new ones go in, so suggestions and results never
        // mix in the list.
        adapter.items.clear()
        adapter.loadingMore = false
        adapter.showCantFind = cantFind
        adapter.addMoreResults(articles)
        list.show()
        // Jumps back to the top so that a new set starts at its first item.
        list.scrollToPosition(0)
    }

    fun showLoadingMore() {
        adapter.loadingMore = true
        // The loading footer sits just after the last article, at index items.size.
        adapter.notifyItemInserted(adapter.items.size)
    }

    /** The next page of the search; the list asks for more while there are more. */
    fun addMoreResults(result: SearchResult, canAsk: Boolean) {
        // A page for any query other than the shown one (suggestions, or a newer search) is
        // ignored.
        if (result.query != query) return
        val footer = adapter.loadingMore
        adapter.loadingMore = false
        // The removal is notified before the new items are added, while items.size still points at
        // the footer, and only if the footer was showing.
        if (footer) adapter.notifyItemRemoved(adapter.items.size)
        adapter.addMoreResults(result.items)
        scrollListener.loading = false
        scrollListener.currentPage = result.page
        if (!result.hasMorePages) {
            scrollListener.disable()
            adapter.showCantFind = canAsk
            // After the last page, the cant-find row is added only when asking is allowed.
            if (canAsk) adapter.notifyItemInserted(adapter.items.size)
        }
    }

    /** The next page failed: the footer goes, and scrolling asks for that page again. */
    fun onPageFailed() {
        adapter.loadingMore = false
        adapter.notifyItemRemoved(adapter.items.size)
        scrollListener.currentPage -= 1
        scrollListener.loading = false
    }
}
