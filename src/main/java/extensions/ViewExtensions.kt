package extensions

import android.view.LayoutInflater
import android.view.View

/** View helpers of the help-desk widgets. */
fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/** Shown when true, gone when false. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

val View.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)
