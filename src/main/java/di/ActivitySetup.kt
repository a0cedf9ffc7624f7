package di

import android.app.Activity
import android.view.WindowManager

/**
 * Prepares a help-desk screen's window before the activity is created: the window draws the
 * system bar backgrounds itself (and the status bar is not translucent), so the theme colour
 * BeaconActivity.applyTheme sets on the status bar shows. [flags] are added window flags.
 */
object ActivitySetup {
    const val DEFAULT = 0

    @JvmStatic
    fun apply(activity: Activity, flags: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or flags)
    }
}
