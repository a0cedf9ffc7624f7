package ratingbar

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * A tap on a thumb plays its animation; a cancelled touch interrupts it. The touch goes on to the
 * thumb, so its click listener still reports the rating.
 */
class RatingTouchListener(private val handler: RatingTouchHandler) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> handler.play()
            MotionEvent.ACTION_CANCEL -> handler.interrupt()
        }
        return false
    }
}
