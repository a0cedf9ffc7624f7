/*
 * Calls fadeOut(300L, 300L) on the view only when enabled, and otherwise leaves the view
 * untouched.
 */
package app.home

import android.view.View
import extensions.fadeOut

class ViewFadeAction(
    private val enabled: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (enabled) {
            view.fadeOut(300L, 300L)
        }
    }
}
