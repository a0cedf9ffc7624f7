package app.home

import com.melvinia.beacon.internal.domain.model.ArticleUI

/**
 * Single shared no-op instance for any required ArticleUI callback.
 */
object IgnoreResultAction : (ArticleUI) -> Unit {
    // Deliberately ignores the result.
    override fun invoke(it: ArticleUI) {
    }
}
