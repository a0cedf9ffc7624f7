package theming

import android.widget.TextView
import attachments.ThemeStyle

/** Header text in the colour readable on the header. */
fun TextView.applyTheme(theme: ThemeStyle) {
    setTextColor(theme.iconColor)
}
