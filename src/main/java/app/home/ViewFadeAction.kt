package app.home

import android.view.View
import app.view.ViewUtils

class ViewFadeAction(
    private val enabled: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        // When disabled the view is left untouched; no animation starts.
        if (enabled) {
            ViewUtils.animate(view, false, 300L, 300L, 0.0f)
        }
    }
}
