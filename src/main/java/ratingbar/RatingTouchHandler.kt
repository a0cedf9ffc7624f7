package ratingbar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView

/**
 * Plays a thumb's animation when the thumb is tapped: onFirstFrame as it starts, onAnimationEnd
 * when it has played to the end, onInterrupted when the touch was taken away.
 */
class RatingTouchHandler(private val animationView: LottieAnimationView) {
    var onAnimationEnd: () -> Unit = {}
    var onFirstFrame: () -> Unit = {}
    var onInterrupted: () -> Unit = {}

    init {
        animationView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) = onFirstFrame()

            override fun onAnimationEnd(animation: Animator) = onAnimationEnd()
        })
    }

    fun play() {
        animationView.playAnimation()
    }

    fun interrupt() {
        animationView.cancelAnimation()
        onInterrupted()
    }
}
