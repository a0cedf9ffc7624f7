package chat.rating

internal class RatingDelegateFactory(
    private val modelType: Int,
    private val presenter: ChatRatingPresenter
) : () -> Any {

    /**
     * Type 0 builds the layout-change listener; any other value builds the scroll listener.
     */
    override fun invoke(): Any {
        return when (modelType) {
            0 -> RatingLayoutChangeListener(presenter)
            else -> RatingScrollListener(presenter)
        }
    }
}
