/*
 * Lazy initializer for the presenter's history listeners: type 0 builds a layout-change listener,
 * and any other type builds a scroll listener.
 */
package chat.rating

internal class RatingDelegateFactory(
    private val listenerType: Int,
    private val presenter: ChatRatingPresenter
) : () -> Any {

    override fun invoke(): Any {
        return when (listenerType) {
            0 -> RatingLayoutChangeListener(presenter)
            else -> RatingScrollListener(presenter)
        }
    }
}
