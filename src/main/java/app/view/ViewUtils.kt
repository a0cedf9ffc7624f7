package app.view

import android.view.View
import android.widget.Toast

object ViewUtils {
    /** Tells the user what went wrong, over the screen that [view] is part of. */
    @JvmStatic
    fun showError(view: View, message: String) {
        Toast.makeText(view.context, message, Toast.LENGTH_LONG).show()
    }
}
