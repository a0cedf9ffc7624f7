package theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.Button
import attachments.ThemeStyle

/** The help desk's colour behind the button, its text in the colour readable on it; grey while disabled. */
fun Button.applyStyle(colors: ThemeStyle) {
    val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
    backgroundTintList = ColorStateList(states, intArrayOf(Color.LTGRAY, colors.headerColor))
    setTextColor(ColorStateList(states, intArrayOf(Color.DKGRAY, colors.iconColor)))
}
