package icons

import android.widget.ImageView
import attachments.ThemeStyle

object IconTinter {
    /** Tints the icon with the theme's header colour, or with its icon colour when [header] is false. */
    @JvmStatic
    fun tint(icon: ImageView, theme: ThemeStyle, header: Boolean) {
        icon.setColorFilter(if (header) theme.headerColor else theme.iconColor)
    }
}
