package app.ui.extensions

import android.view.LayoutInflater
import android.view.View

/** View helpers of the article card. */
fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** Shown when [visible], gone otherwise. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Sets the given paddings, in dp; the others stay. */
fun View.padding(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    val density = resources.displayMetrics.density
    fun px(dp: Int?, current: Int) = if (dp == null) current else (dp * density).toInt()
    setPadding(px(left, paddingLeft), px(top, paddingTop), px(right, paddingRight), px(bottom, paddingBottom))
}

fun View.layoutInflater(): LayoutInflater = LayoutInflater.from(context)
