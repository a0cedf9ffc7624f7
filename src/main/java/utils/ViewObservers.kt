package utils

import android.app.Activity
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

/**
 * Calls [onChange] with true when the soft keyboard opens and false when it closes: the window's
 * visible part shrinking by more than a quarter of the screen means the keyboard is up.
 */
fun Activity.observeKeyboardVisibility(onChange: (Boolean) -> Unit) {
    val content = window.decorView
    var open = false
    content.viewTreeObserver.addOnGlobalLayoutListener {
        val visible = Rect().also { content.getWindowVisibleDisplayFrame(it) }
        val screen = content.rootView.height
        val nowOpen = screen > 0 && screen - visible.height() > screen / 4
        if (nowOpen != open) {
            open = nowOpen
            onChange(nowOpen)
        }
    }
}

fun EditText.onFocusChanged(onChange: (Boolean) -> Unit) {
    onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onChange(hasFocus) }
}

fun EditText.onTextChanged(onChange: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(text: Editable?) = onChange(text?.toString().orEmpty())
    })
}
