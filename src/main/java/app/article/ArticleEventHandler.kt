/*
 * Converts a callback argument into one dispatch on activity.F(), choosing the event by the kind
 * fixed at construction. Kind 0 sends CloseArticle. Every other kind casts the argument to
 * ArticleLoadState and lets handle pick the event.
 */
package app.article

import app.conversation.CloseArticle
import app.conversation.RatingEscalationSearch
import app.conversation.RatingEscalationTalk
import app.conversation.ReloadArticle
import app.conversation.SendNegativeRating
import app.conversation.SendPositiveRating
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import kotlin.Unit

class ArticleEventHandler(val activity: ArticleActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                (it as Number).toInt()
                activity.F().dispatch(CloseArticle.INSTANCE)
            }

            // Every non-zero kind casts to ArticleLoadState, even the kinds whose events never read it.
            1 -> handle(it as ArticleLoadState)

            2 -> handle(it as ArticleLoadState)

            else -> handle(it as ArticleLoadState)
        }
    }

    /**
     * Only kinds 2 and 3 pass the state into their event, and kinds 1 and 4 ignore it. Any kind
     * outside 1 to 4, such as 7 or -1, sends RatingEscalationTalk.
     */
    fun handle(it: ArticleLoadState) {
        when(kind) {
            1 -> activity.F().dispatch(ReloadArticle.INSTANCE)
            2 -> activity.F().dispatch(SendPositiveRating(it))
            3 -> activity.F().dispatch(SendNegativeRating(it))
            4 -> activity.F().dispatch(RatingEscalationSearch.INSTANCE)
            else -> activity.F().dispatch(RatingEscalationTalk.INSTANCE)
        }
    }
}
