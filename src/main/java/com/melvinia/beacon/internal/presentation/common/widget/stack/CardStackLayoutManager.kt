package com.melvinia.beacon.internal.presentation.common.widget.stack

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the cards on one another, each filling the view: the last item on top, up to
 * [VISIBLE_BELOW] cards below it, each a little higher and smaller. A card whose holder says so
 * slides up from the bottom as it is laid out.
 */
class CardStackLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = state.itemCount
        for (position in maxOf(0, count - 1 - VISIBLE_BELOW) until count) {
            val card = recycler.getViewForPosition(position)
            addView(card)
            measureChildWithMargins(card, 0, 0)
            layoutDecorated(card, paddingLeft, paddingTop, paddingLeft + getDecoratedMeasuredWidth(card), paddingTop + getDecoratedMeasuredHeight(card))
            val depth = count - 1 - position
            card.pivotY = 0f
            card.pivotX = card.width / 2f
            card.scaleX = 1f - depth * SCALE_STEP
            card.scaleY = 1f
            card.translationY = -depth * OFFSET_STEP * card.resources.displayMetrics.density
            val holder = getChildViewHolder(card)
            if (holder is CardStackViewAnimatorHelper && holder.shouldAnimate()) {
                card.translationY = height.toFloat()
                card.animate().translationY(0f).setDuration(SLIDE_DURATION).start()
            }
        }
    }

    private fun getChildViewHolder(card: View): RecyclerView.ViewHolder? =
        (card.parent as? RecyclerView)?.getChildViewHolder(card)

    private companion object {
        const val VISIBLE_BELOW = 2
        const val SCALE_STEP = 0.04f
        const val OFFSET_STEP = 10
        const val SLIDE_DURATION = 300L
    }
}
