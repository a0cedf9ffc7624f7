package app.launch

import android.app.Activity
import android.content.Intent
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity

/** Intents for the screens the home screen's ask tab opens. */
object ConversationsLauncherHelper {
    const val EXTRA_HOME_IS_BACK_STACK = "EXTRA_HOME_IS_BACK_STACK"

    fun conversationsIntent(activity: Activity): Intent = Intent(activity, ConversationsActivity::class.java)

    /** Opens the contact form, where a new conversation starts; [homeIsBackStack] tells it the home screen stays beneath. */
    fun open(activity: Activity, homeIsBackStack: Boolean) {
        activity.startActivity(Intent(activity, SendMessageActivity::class.java).putExtra(EXTRA_HOME_IS_BACK_STACK, homeIsBackStack))
    }

    fun chatIntent(activity: Activity): Intent = Intent(activity, ChatActivity::class.java)
}
