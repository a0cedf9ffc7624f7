package app.launch

import android.app.Activity
import android.content.Intent
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity

/**
 * Intents for the screens the home screen's ask tab opens. The previous conversations and the chat come
 * with their own issues; until then they are named by class name.
 */
object ConversationsLauncherHelper {
    private const val CONVERSATIONS = "com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity"
    private const val CHAT = "com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity"
    const val EXTRA_HOME_IS_BACK_STACK = "EXTRA_HOME_IS_BACK_STACK"

    fun conversationsIntent(activity: Activity): Intent = Intent().setClassName(activity, CONVERSATIONS)

    /** Opens the contact form, where a new conversation starts; [homeIsBackStack] tells it the home screen stays beneath. */
    fun open(activity: Activity, homeIsBackStack: Boolean) {
        activity.startActivity(Intent(activity, SendMessageActivity::class.java).putExtra(EXTRA_HOME_IS_BACK_STACK, homeIsBackStack))
    }

    fun chatIntent(activity: Activity): Intent = Intent().setClassName(activity, CHAT)
}
