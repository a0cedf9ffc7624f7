package com.melvinia.beacon.internal.core.model

import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleLinkUI
import com.melvinia.beacon.internal.domain.model.ArticleUI

/** Turns a suggestion from the API into the row the article list shows. */
class BeaconArticlesSuggestionConverter {
    fun map(suggestion: ArticleSuggestionApi): ArticleUI = when (suggestion) {
        is ArticleSuggestionApi.Article -> ArticleDocUI(suggestion.id, suggestion.name, null, suggestion.url)
        is ArticleSuggestionApi.Link -> ArticleLinkUI(suggestion.text, suggestion.url)
    }
}
