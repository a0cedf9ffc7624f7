package app.articles

import state.ViewState

/** A search's first page of [query] is loading. */
data class ArticleErrorState(val query: String) : ViewState()

/** A search's next page is loading. */
object ArticleLoadingState : ViewState()

/** A search's first page of [query] failed. */
data class ArticleFailedState(val query: String) : ViewState()

/** A search's next page failed. */
object ArticlePageFailedState : ViewState()
