package theme

import android.content.res.ColorStateList
import android.widget.Button
import attachments.ThemeStyle

/** The help desk's colour behind the button, its text in the colour readable on it. */
fun Button.applyStyle(colors: ThemeStyle) {
    backgroundTintList = ColorStateList.valueOf(colors.headerColor)
    setTextColor(colors.iconColor)
}
