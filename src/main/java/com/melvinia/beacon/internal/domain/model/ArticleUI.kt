package com.melvinia.beacon.internal.domain.model

/** A row of the article list: an article of the docs site or a plain link. */
sealed class ArticleUI {
    abstract val title: String
}

data class ArticleDocUI(
    val id: String,
    override val title: String,
    val preview: String?,
    val url: String?,
) : ArticleUI()

data class ArticleLinkUI(
    override val title: String,
    val url: String,
) : ArticleUI()
