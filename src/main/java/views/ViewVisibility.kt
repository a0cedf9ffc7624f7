package views

import android.view.View
import com.google.android.material.snackbar.Snackbar

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/** Shows [message] in a short snackbar at the bottom of this view's screen. */
fun View.showMessage(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

/** Shows the list's last item. */
fun androidx.recyclerview.widget.RecyclerView.scrollToEnd() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}
