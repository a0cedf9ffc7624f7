package extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** Fades the view out after [delay] ms over [duration] ms and hides it; then [onEnd] runs. */
fun View.fadeOut(duration: Long, delay: Long, onEnd: (() -> Unit)? = null) {
    animate().alpha(0f).setStartDelay(delay).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            hide()
            onEnd?.invoke()
        }
    })
}

fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener { onClick(it) }
}
