package app.home

import app.articles.ArticleItem

/**
 * Single shared no-op instance for any required ArticleItem callback.
 */
object IgnoreResultAction : (ArticleItem) -> Unit {
    // Deliberately ignores the result.
    override fun invoke(it: ArticleItem) {
    }
}
