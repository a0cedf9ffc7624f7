package views

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun hideKeyboard(view: View) {
    val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200).setListener(null)
}

/** Hides a shown view, fading it out first when [animate]; it ends INVISIBLE, so fadeIn brings it back. */
fun View.fadeOut(animate: Boolean) {
    if (visibility != View.VISIBLE) return
    if (!animate) {
        visibility = View.INVISIBLE
        return
    }
    animate().alpha(0f).setDuration(200).withEndAction { visibility = View.INVISIBLE }
}
