/*
 * Runs one home-screen navigation step chosen by kind: opening conversations or chat, starting the
 * conversations screen for a result, moving the pager to the Ask tab, or calling the activity's J.
 */
package app.home

import android.content.Intent
import app.launch.ConversationsLauncherHelper
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.ui.R

class HomeNavigationAction(
    private val activity: HomeActivity,
    private val kind: Int
) : () -> Unit {
    // kind picks which of the merged callbacks runs
    override fun invoke() {
        when (kind) {
            0 -> {
                ConversationsLauncherHelper.open(activity, true)
                // This is called right after the launch so the slide animation applies to the
                // activity that just started.
                activity.overridePendingTransition(R.anim.hs_beacon_ask_from_right_in, R.anim.hs_beacon_ask_from_left_out)
            }
            1 -> {
                // Request code 1011 comes back in onActivityResult, where it tells this launch
                // apart from the 1005 launch of kind 2.
                activity.startActivityForResult(ConversationsLauncherHelper.chatIntent(activity), 1011)
                activity.overridePendingTransition(R.anim.hs_beacon_ask_from_right_in, R.anim.hs_beacon_ask_from_left_out)
            }
            2 -> {
                activity.startActivityForResult(ConversationsLauncherHelper.conversationsIntent(activity), 1005)
            }
            3 -> {
                activity.R().homeViewPager.setCurrentItem(HomeTab.ASK.ordinal, true)
            }
            4 -> {
                activity.J()
            }
            else -> {
                // Any kind not matched above jumps to the Ask tab without animation, while kind 3
                // animates the move.
                val homeViewPager = activity.R().homeViewPager
                homeViewPager.setCurrentItem(HomeTab.ASK.ordinal, false)
            }
        }
    }
}
