package graphics

import android.graphics.drawable.Drawable

/** Tints the drawable in place, apart from other users of the same resource. */
fun tint(drawable: Drawable, color: Int) {
    drawable.mutate().setTint(color)
}
