package chat.rating

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import views.hideKeyboard

/**
 * While rating, the transcript above the panel shrinks (the panel grows, the keyboard opens): its
 * last message is kept in sight.
 */
internal class RatingLayoutChangeListener(private val presenter: ChatRatingPresenter) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        val count = presenter.binding.chatHistoryRecycler.adapter?.itemCount ?: 0
        if (bottom - top < oldBottom - oldTop && count > 0) {
            presenter.binding.chatHistoryRecycler.scrollToPosition(count - 1)
        }
    }
}

/** Dragging the transcript while rating puts the keyboard away. */
internal class RatingScrollListener(private val presenter: ChatRatingPresenter) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            hideKeyboard(presenter.binding.ratingFeedbackEditMode)
        }
    }
}
