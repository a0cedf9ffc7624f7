package com.melvinia.beacon.internal.core.model

import com.melvinia.beacon.internal.domain.model.Page

/** One article of the docs site. */
data class ArticleDetailsApi(
    val id: String,
    val name: String,
    val text: String,
    val url: String? = null,
    val related: List<RelatedArticleApi> = emptyList(),
    val deviceHasLeftFeedback: Boolean? = null,
) {
    /** The related articles by url, so a tapped link to one of them opens it in the app. */
    val allLinkedArticleUrls: Map<String, String>
        get() = related.associate { it.url to it.id }
}

data class RelatedArticleApi(
    val id: String,
    val name: String,
    val url: String,
)

/** One page of search results. */
data class ArticleSearchResponseApi(
    val items: List<ArticleSearchResultApi> = emptyList(),
    val paging: Page? = null,
)

data class ArticleSearchResultApi(
    val id: String,
    val name: String,
    val preview: String? = null,
    val url: String? = null,
)

data class ArticleSuggestionsResponseApi(
    val items: List<ArticleSuggestionApi>? = null,
)

/**
 * A suggestion on the home screen: an article of the docs site or a plain link. In JSON it is
 * `{"type": "article" | "link", "suggestion": {...}}`, read by BeaconCoreMoshiAdapters.
 */
sealed class ArticleSuggestionApi {
    data class Article(val id: String, val name: String, val url: String? = null) : ArticleSuggestionApi()
    data class Link(val url: String, val text: String) : ArticleSuggestionApi()
}
