/*
 * Holds two one-argument actions for ConversationActivity, chosen by type, each casting the
 * untyped value to what its branch needs.
 */
package app.conversation3

import android.content.ActivityNotFoundException
import app.view.ViewUtils
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.ui.R
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class ConversationLambda1 (private val activity: ConversationActivity, val type : Int) : Lambda<Any?>(1), Function1<Any?, Any?>
{
    override fun invoke(value: Any?): Any?
    {
        // 0: thread item at a list position, otherwise: shows an error for a failed open
        when(type)
        {
            0 ->
            {
                val position = value as Int
                val adapter = activity.I()
                // getOrNull gives null for a position outside the current list, and the safe cast
                // gives null for a non-ThreadItem, so neither case throws.
                return adapter.currentList.getOrNull(position) as? ThreadItem
            }
            else ->
            {
                val e = value as Exception
                // ActivityNotFoundException gets its own message; every other exception gets the
                // generic open error, both shown on conversationDataView.
                if (e is ActivityNotFoundException)
                {
                    ViewUtils.showError(
                        activity.M().conversationDataView,
                        activity.D().context.getString(R.string.hs_beacon_error_open_activity_not_found)
                    )
                } else
                {
                    ViewUtils.showError(
                        activity.M().conversationDataView,
                        activity.D().context.getString(R.string.hs_beacon_error_open_unknown)
                    )
                }
                return Unit
            }
        }
    }
}
