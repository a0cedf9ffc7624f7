package motion

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A MotionLayout listener that hands on where a transition is going when it starts, and the state
 * the layout has reached when it completes.
 */
abstract class MotionStateListener : MotionLayout.TransitionListener {

    abstract fun onLayoutStateChanged(stateId: Int, layout: MotionLayout)

    open fun onRatingModeChanged(stateId: Int) {}

    override fun onTransitionStarted(layout: MotionLayout, startId: Int, endId: Int) {
        onRatingModeChanged(endId)
    }

    override fun onTransitionChange(layout: MotionLayout, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionCompleted(layout: MotionLayout, currentId: Int) {
        onLayoutStateChanged(currentId, layout)
    }

    override fun onTransitionTrigger(layout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) {}
}
